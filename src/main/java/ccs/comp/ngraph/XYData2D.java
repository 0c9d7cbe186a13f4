package ccs.comp.ngraph;

import ccs.math.MathVector;
import ccs.math.RealRange;
import ccs.math.Vector2D;

/**
 * Points given as an array, kept by reference: in-place edits show at the next update.
 */
public class XYData2D extends PlotData2D
{
	protected Vector2D[] points;

	public XYData2D(Vector2D[] points)
	{
		this.points=points;
	}

	public void setData(Vector2D[] points)
	{
		this.points=points;
	}

	public MathVector[] getArray(RealRange range)
	{
		return points;
	}
}
