package ccs.comp.ngraph;

import java.awt.Graphics;
import java.awt.Rectangle;

import ccs.comp.d3.SceneContext;
import ccs.math.RealRange;

/**
 * Plotter that puts polygons and lines into the 3D scene of a PolygonPlotRenderer3D.
 */
public abstract class Plotter3D extends Plotter
{
	public Plotter3D(PlotData d)
	{
		super(d);
	}

	/** Adds the faces, in data coordinates (x,y,z), over the x-y range r. */
	protected abstract void addFaces(SceneContext sc,RealRange r);

	/** Draws the legend symbol into r. */
	protected abstract void drawSymbol(Graphics g,Rectangle r);
}
