package ccs.comp.ngraph;

import ccs.math.RealRange;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * Maps real coordinates of a range onto the pixels of a plot area (y pointing up); made for each paint.
 */
public class RenderingInfo2D
{
	protected Graphics graphics;
	protected Rectangle area;
	protected RealRange range;
	protected PlotContext2D context;

	public RenderingInfo2D(Graphics g,Rectangle area,RealRange range,PlotContext2D context)
	{
		graphics=g;
		this.area=area;
		this.range=range;
		this.context=context;
	}

	public Graphics getGraphics()
	{
		return graphics;
	}

	public PlotContext2D getPlotContext2D()
	{
		return context;
	}

	public int real2graphicsX(double x)
	{
		return area.x+(int)Math.round((x-range.pos(0))/(range.end(0)-range.pos(0))*area.width);
	}

	public int real2graphicsY(double y)
	{
		return area.y+area.height-(int)Math.round((y-range.pos(1))/(range.end(1)-range.pos(1))*area.height);
	}
}
