/*
 * Records the Nose-Hoover ensemble's s and zeta as two series at each calculation.
 */
package ccs.phys.mdfw.observer;

import ccs.phys.mdfw.SimulationSystem;
import ccs.phys.mdfw.controller.NVTNoseHooverEnsemble;

/**
 * Plots the Nose-Hoover variables s (series 1) and zeta (series 2).
 */
public class ThermalVariableMonitor extends AbstractMultiMonitor
{
	private NVTNoseHooverEnsemble nose;

	public ThermalVariableMonitor(NVTNoseHooverEnsemble nose)
	{
		// Two series, so data holds at least two entries.
		super("Thermal Variable", null, 2);
		this.nose = nose;
	}

	public void calculateValues(SimulationSystem sys, double[] data)
	{
		// s is recovered as exp of the stored ln s.
		data[0] = nose.getS();
		data[1] = nose.getZeta();
	}
}
