package ccs.comp.ngraph;

/**
 * Root of all plotters: draws one PlotData into a plot context (Plotter2D, Plotter3D).
 */
public abstract class Plotter
{
	protected PlotData data;

	public Plotter(PlotData d)
	{
		data=d;
	}

	public PlotData getPlotData()
	{
		return data;
	}
}
