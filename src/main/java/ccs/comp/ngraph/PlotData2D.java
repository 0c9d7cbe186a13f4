package ccs.comp.ngraph;

/**
 * Plot data whose vertices are 2-D points (x,y).
 */
public abstract class PlotData2D extends PlotData
{
	public PlotData2D()
	{
	}
}
