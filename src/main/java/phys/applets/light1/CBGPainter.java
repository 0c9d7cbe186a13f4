/*
 * Paints vertical background bands behind the plot, one per data point, each running from the
 * previous point's x to its own across the full y extent of the active range. Colours step from
 * gray to white through a ColorSet sized at construction from the data length, and no legend
 * symbol is drawn.
 */
package phys.applets.light1;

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
		PlotContext2D layer_;
		
	/**
	 *  コンストラクタ
	 */
	public CBGPainter(PlotData d , PlotContext2D layer){
		super( d );
		
		norm = d.getArray(null).length;
		index = new ColorSet(Color.gray , Color.white , norm);
		layer_ = layer;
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
		Graphics g = info.getGraphics();
		
		// サイズ
		RealRange pr = layer_.getActiveRange();
		int ys = info.real2graphicsY(pr.y());
		int ye = info.real2graphicsY(pr.ey());
		
		// 描画
		int xx = info.real2graphicsX(vertexArray[0].v(0));
		// At i = 0 the band has zero width, so n points give n-1 bands; with x at 0, 0.5 and 1
		// they fill [0,0.5] and [0.5,1].
		for(int i = 0 ; i<vertexArray.length ; i++){
			int x = info.real2graphicsX(vertexArray[i].v(0));
			g.setColor(index.getColor(i));
		    g.fillRect(xx, ye , x-xx , ys-ye );
		    xx = x;
		}
    }
    
    protected void drawLegend(Graphics g_, Rectangle symbol_){}
}
