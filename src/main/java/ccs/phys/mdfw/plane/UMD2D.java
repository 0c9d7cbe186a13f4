/*
 * Static helpers that size a square two-dimensional box from a density and a count of lattice
 * units per side. They also fill the box with square-grid or triangular-lattice positions.
 */
package ccs.phys.mdfw.plane;

import ccs.math.MathVector;
import ccs.math.Vector2D;
import ccs.math.geometry.TriangleLatticeMaker;
import ccs.phys.mdfw.UMD;

/**
Two-Dimensional Universal Molecular Dynamics. <BR>
Describe some code to make two-dimensional molecular dynamics continue nimbly.<BR>
MDの共通コードをなめらかに記述・実行するのに役立つメソッドなどを実装したクラス．
*/
public class UMD2D extends UMD {
    
    /**
    Tetragonalの密度と単位格子の数から，基本幾何情報として辺の長さを出力
    */
    public static double getTetragonalSize(double density,int numOfUnit){
        // Each square unit holds one particle, so its side is 1/sqrt(density): density 0.25 gives
        // 2, and 10 units give a box side of 20.
        double unitSize = 1.0/Math.sqrt(density);
        return unitSize * numOfUnit;
    }
    
    /**
    Tetragonalの密度と単位格子の数から，単位格子の数の二乗個の座標を生成。<BR>
    MathVectorによる配列として返す．
    */
    public static MathVector[] makeConfigTetragonal(double density,int numOfUnit){
        double unitSize = 1.0/Math.sqrt(density);//格子のサイズ
        // Spacing is scaled by n/(n+0.001); for example, 2 * 10/10.001 is about 1.9998 for 10
        // units.
        double hUnitSize = unitSize * numOfUnit / (numOfUnit + 0.001);//こっちがPBCに対応した格子サイズ
        MathVector[] array = new MathVector[numOfUnit * numOfUnit];
        for(int i=0;i<numOfUnit;i++){
            for(int j=0;j<numOfUnit;j++){
                // Point (i, j) goes to slot i*n + j, so the array holds n*n entries row by row.
                array[i * numOfUnit + j] = new Vector2D(i * hUnitSize,j * hUnitSize);
            }
        }
        return array;
    }
    
    /**
    Hexagonalの密度と単位格子の数から，基本幾何情報として辺の長さを出力
    */
    public static double getHexagonalSize(double density,int numOfUnit){
        // A triangular lattice with spacing a holds one site per sqrt(3)/2 * a^2 of area, which
        // gives a = 1/sqrt(sqrt(3)*density/2), about 1.699 at density 0.4.
        double unitSize = 1/Math.sqrt(Math.sqrt(3.0) * density / 2.0);
        return numOfUnit * unitSize;
    }

    /**
    Hexagonalの密度と単位格子の数から，密度に従う個数の座標を三角格子から生成。<BR>
    MathVectorによる配列として返す．
    */
    public static MathVector[] makeConfigHexagonal(double density,int numOfUnit){
        int modifier = 0;//粒子数の補正幅
        double unitSize = 1/Math.sqrt(Math.sqrt(3.0) * density / 2.0);
        double hUnitSize = unitSize * numOfUnit / (numOfUnit + 1);//こっちがPBCに対応した格子サイズ
        double full = numOfUnit * unitSize;
        // modifier/numOfUnit is integer division and yields 0 here, so num is density times box
        // area, truncated, plus one.
        int num = (int)(density * full * full * (1+modifier/numOfUnit)*(1+modifier/numOfUnit)) + 1;
        double half = full * 0.5;
        Vector2D halfPos = new Vector2D(full / 2,full / 2);
        
        // A lattice of numOfUnit*4 units is generated, shifted by half the box and clipped to [0,
        // full) on both axes; the loop stops once num points are kept.
        MathVector[] lattice = new TriangleLatticeMaker(hUnitSize,numOfUnit*4).getLattice();
        MathVector[] array = new MathVector[num];
        int cnt = 0;
        for(int i=0;i<lattice.length;i++){
            MathVector val = lattice[i].adds(halfPos);
            if(val.v(0)>=0 && val.v(1) >= 0 && val.v(0) < full && val.v(1) < full){
                array[cnt++] = val;
                if(cnt == num) break;
            }
        }
        // Finding fewer in-box points than num raises a RuntimeException that reports both counts.
        if(cnt != num) throw new RuntimeException("NUM:"+num+"  CNT:"+cnt);
        return array;
    }
    
}
