/*
 * Names of the applet parameters that give background image paths, and the default background
 * colour.
 */
package phys;

import java.awt.Color;

/**
 * interface PhysConstants
 */
public interface PhysConstants
{
	public static final String GRAPH_BGIMAGE="Graph_BGImage";
	public static final String SIM_BGIMAGE="Simulation_BGImage";
	public static final Color DEFAULT_BGCOLOR=Color.white;
}
