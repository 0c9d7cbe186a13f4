/*
 * Draws a marker centred on each data vertex, 9 px in size, both on the plot and as the legend
 * symbol. Without an explicit icon, a plotter takes the next shape from IconManager, so plotters
 * created one after another get different markers.
 */
package ccs.comp.ngraph.d2;

import ccs.comp.ngraph.PlotData;
import ccs.comp.ngraph.Plotter2D;
import ccs.comp.ngraph.RenderingInfo2D;
import ccs.math.MathVector;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * Draws an icon centred on every vertex.
 */
public class IconPlotter extends Plotter2D
{
	protected PlotIcon icon;
	protected int size=9;

	public IconPlotter(PlotData d)
	{
		this(d,IconManager.nextIcon());
	}

	public IconPlotter(PlotData d,PlotIcon icon)
	{
		super(d);
		this.icon=icon;
	}

	/** Draws the icons on inner's data as well as inner. */
	public IconPlotter(Plotter2D inner,PlotIcon icon)
	{
		super(inner);
		this.icon=icon;
	}

	protected void draw2D(RenderingInfo2D info,MathVector[] v)
	{
		Graphics g=info.getGraphics();
		// Only the first two components of each vertex are mapped to pixels.
		for(int i=0;i<v.length;i++) icon.draw(g,info.real2graphicsX(v[i].v(0)),info.real2graphicsY(v[i].v(1)),size);
	}

	protected void drawSymbol(Graphics g,Rectangle r)
	{
		icon.draw(g,r.x+r.width/2,r.y+r.height/2,size);
	}
}
