package ccs.comp.ngraph;

import ccs.math.MathVector;
import ccs.math.RealRange;

/**
 * A named set of points in real coordinates. The name is the legend text; null means no legend entry.
 */
public abstract class PlotData
{
	protected String name;

	public PlotData()
	{
	}

	public void setDataName(String name)
	{
		this.name=name;
	}

	public String getDataName()
	{
		return name;
	}

	/**
	 * Returns the vertices in data order.
	 * @param range sampling range for function data (x part, or the x-y area for surfaces); null = the data's own range.
	 */
	public abstract MathVector[] getArray(RealRange range);

	/** Bounding box of getArray(null), or null when there is no point. */
	public RealRange getDataRange()
	{
		return boundsOf(getArray(null));
	}

	/** Bounding box (first two coordinates) of the points, or null when there is none. */
	static RealRange boundsOf(MathVector[] a)
	{
		if(a==null || a.length==0) return null;
		double x0=Double.POSITIVE_INFINITY,y0=x0,x1=Double.NEGATIVE_INFINITY,y1=x1;
		for(int i=0;i<a.length;i++)
		{
			double x=a[i].v(0),y=a[i].v(1);
			if(Double.isNaN(x) || Double.isNaN(y) || Double.isInfinite(x) || Double.isInfinite(y)) continue;
			x0=Math.min(x0,x);x1=Math.max(x1,x);
			y0=Math.min(y0,y);y1=Math.max(y1,y);
		}
		if(x0>x1) return null;
		return new RealRange(x0,y0,x1-x0,y1-y0);
	}
}
