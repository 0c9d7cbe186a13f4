package ccs.comp.ngraph;

import java.util.Vector;

import ccs.math.RealRange;

/**
 * Holds the Plotter3Ds of a 3D plot; updatePlotter rebuilds the scenes of its renderers and repaints.
 */
public class PlotContext3D
{
	protected Vector plotters=new Vector();
	protected Vector renderers=new Vector();
	/** The x-y area the surfaces are sampled over. */
	protected RealRange range=new RealRange(-2.4,-2.4,4.8,4.8);

	public PlotContext3D()
	{
	}

	public void addPlotter(Plotter3D p)
	{
		plotters.addElement(p);
	}

	public void removeAllPlotter()
	{
		plotters.removeAllElements();
	}

	public void updatePlotter()
	{
		for(int i=0;i<renderers.size();i++) ((PolygonPlotRenderer3D)renderers.elementAt(i)).update();
	}

	void addRenderer(PolygonPlotRenderer3D r)
	{
		renderers.addElement(r);
	}
}
