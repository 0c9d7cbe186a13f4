package ccs.comp.ngraph;

import java.awt.Color;

/**
 * Options of PolygonPlotRenderer3D: a legend of the data names, and the colour of the box around
 * the scene (null: no box).
 */
public class PolygonPlotRenderingParam
{
	public boolean drawLegend;
	public Color outsideBorderColor;
}
