package ccs.comp.ngraph;

import ccs.math.MathVector;
import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * A plotter of 2-D data. Subclasses draw the vertices (real coordinates) through a RenderingInfo2D.
 * A wrapping plotter (made with another Plotter2D) draws the wrapped one first, on the same data and colour.
 */
public abstract class Plotter2D extends Plotter
{
	protected Color color;
	/** Drawn before the other plotters. */
	protected boolean background;
	protected Plotter2D inner;

	public Plotter2D(PlotData d)
	{
		this(d,false);
	}

	public Plotter2D(PlotData d,boolean background)
	{
		super(d);
		this.background=background;
		color=ColorManager.nextColor();
	}

	/** Wraps inner: same data and colour. */
	protected Plotter2D(Plotter2D inner)
	{
		super(inner.getPlotData());
		this.inner=inner;
		color=inner.color;
	}

	public void setColor(Color c)
	{
		color=c;
		if(inner!=null) inner.setColor(c);
	}

	public boolean isBackground()
	{
		return background;
	}

	/** Fetches the vertices over the context's sampling range and draws them if there are any. */
	public void render(RenderingInfo2D info)
	{
		MathVector[] v=data.getArray(info.getPlotContext2D().getSamplingRange());
		if(v!=null && v.length>0) paint2D(info,v);
	}

	void paint2D(RenderingInfo2D info,MathVector[] v)
	{
		if(inner!=null) inner.paint2D(info,v);
		info.getGraphics().setColor(color);
		draw2D(info,v);
	}

	void paintSymbol(Graphics g,Rectangle r)
	{
		if(inner!=null) inner.paintSymbol(g,r);
		g.setColor(color);
		drawSymbol(g,r);
	}

	protected abstract void draw2D(RenderingInfo2D info,MathVector[] vertexArray);

	/** Draws the legend sample of this plotter into r. */
	protected abstract void drawSymbol(Graphics g,Rectangle r);

	/** Draws the legend entry: the symbol, then the data name. */
	protected void drawLegend(Graphics g,Rectangle bounds)
	{
		paintSymbol(g,new Rectangle(bounds.x,bounds.y,20,bounds.height));
		FontMetrics fm=g.getFontMetrics();
		g.setColor(Color.black);
		g.drawString(data.getDataName(),bounds.x+24,bounds.y+(bounds.height+fm.getAscent()-fm.getDescent())/2);
	}
}
