package ccs.comp.ngraph;

import ccs.comp.RectPainter;

/**
 * Options of SquarePlotRenderer2D. Legend positions: -1/0/1 = left/centre/right and top/centre/bottom.
 */
public class SquarePlotRenderingParam
{
	/** Paints the plot area before the plotters; null = no fill. */
	public RectPainter contentBackgroundPainter;
	/** Forces a square plot area. */
	public boolean squareRect=false;
	public int legendVerticalPosition=-1;
	public int legendHorizontalPosition=1;

	public SquarePlotRenderingParam()
	{
	}
}
