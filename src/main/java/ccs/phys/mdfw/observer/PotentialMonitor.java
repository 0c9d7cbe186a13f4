/*
 * Reports the force calculator's total potential divided by the particle count, also exposed as an
 * energy.
 */
package ccs.phys.mdfw.observer;

import ccs.phys.mdfw.ForceCalculator;
import ccs.phys.mdfw.SimulationSystem;

/**
 * Potential energy per particle, from the force calculator's last evaluation.
 */
public class PotentialMonitor extends AbstractMonitor implements ArbitraryEnergyMonitor
{
	private ForceCalculator forceCalculator;

	public PotentialMonitor(ForceCalculator fc)
	{
		super("Potential Energy", null);
		forceCalculator = fc;
	}

	public double calculateValue(SimulationSystem sys)
	{
		// Reads the total from the last force evaluation rather than recomputing it.
		return forceCalculator.getTotalPotential() / sys.getSystemCell().getParticleNumber();
	}

	public double getEnergy()
	{
		return getCurrentValue();
	}
}
