package ccs.comp.ngraph.d2;

import ccs.comp.ngraph.PlotData;
import ccs.comp.ngraph.Plotter2D;
import ccs.comp.ngraph.RenderingInfo2D;
import ccs.math.MathVector;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * A polyline through the vertices in data order.
 */
public class LinePlotter extends Plotter2D
{
	public LinePlotter(PlotData d)
	{
		super(d);
	}

	/** Draws the line through inner's data as well as inner. */
	public LinePlotter(Plotter2D inner)
	{
		super(inner);
	}

	protected void draw2D(RenderingInfo2D info,MathVector[] v)
	{
		int n=v.length;
		int[] xs=new int[n],ys=new int[n];
		for(int i=0;i<n;i++)
		{
			xs[i]=info.real2graphicsX(v[i].v(0));
			ys[i]=info.real2graphicsY(v[i].v(1));
		}
		info.getGraphics().drawPolyline(xs,ys,n);
	}

	protected void drawSymbol(Graphics g,Rectangle r)
	{
		g.drawLine(r.x,r.y+r.height/2,r.x+r.width,r.y+r.height/2);
	}
}
