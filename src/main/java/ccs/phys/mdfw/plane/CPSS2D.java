/*
 * Plane version of the continuous-potential system; it only narrows the cell type to SystemCell2D.
 */
package ccs.phys.mdfw.plane;

import ccs.phys.mdfw.CPSimulationSystem;
import ccs.phys.mdfw.SystemProcessor;

/**
 * Continuous-potential simulation system of the plane.
 */
public class CPSS2D extends CPSimulationSystem
{
	public CPSS2D(SystemCell2D cell, SystemProcessor processor, double stepTime)
	{
		super(cell, processor, stepTime);
	}
}
