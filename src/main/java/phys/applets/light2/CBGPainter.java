/*
 * Paints vertical background bands behind the plot, one per data point, from the previous point's
 * x to its own, spanning the y extent of the active range that draw2D takes from the render info's
 * plot context. Colours run from gray to white through a ColorSet sized from the data length at
 * construction; no legend symbol is drawn.
 */
package phys.applets.light2;

import ccs.comp.ColorSet;
import ccs.comp.ngraph.PlotContext2D;
import ccs.comp.ngraph.PlotData;
import ccs.comp.ngraph.Plotter2D;
import ccs.comp.ngraph.RenderingInfo2D;
import ccs.math.MathVector;
import ccs.math.RealRange;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * 背景を塗る。
 * 2次元の点から、次点への長方形で塗ってく
 */
public class CBGPainter extends Plotter2D{
	
	// 設定用
		ColorSet index;
		int norm;
		
	// 作業用
		MathVector[] cur;
		
	/**
	 *  コンストラクタ
	 */
	public CBGPainter(PlotData d){
		super( d , true);
		
		norm = d.getArray(null).length;
		index = new ColorSet(Color.gray , Color.white , norm);
	}
	
    /**
     * 凡例にシンボルを描画する。
     * @param g_ グラフィクスオブジェクト。
     * @param symbol_ シンボル。
     */
    protected void drawSymbol(Graphics g_, Rectangle symbol_){}
    
    /**
     * 点の間を色分けした長方形で描画する。
     */
    protected void draw2D(RenderingInfo2D info , MathVector[] vertexArray){
		PlotContext2D layer = info.getPlotContext2D();
		
		// サイズ
		RealRange pr = layer.getActiveRange();
		
		Graphics g = info.getGraphics();
		
		// サイズ
		int ys = info.real2graphicsY(pr.y());
		int ye = info.real2graphicsY(pr.ey());
		
		// 描画
		int xx = info.real2graphicsX(vertexArray[0].v(0));
		// The first pass has zero width, so n points give n-1 coloured bands, using colours 1 to
		// n-1.
		for(int i = 0 ; i<vertexArray.length ; i++){
			int x = info.real2graphicsX(vertexArray[i].v(0));
			g.setColor(index.getColor(i));
		    g.fillRect(xx, ye , x-xx , ys-ye );
		    xx = x;
		}
    }
    
    protected void drawLegend(Graphics g_, Rectangle symbol_){}
}
