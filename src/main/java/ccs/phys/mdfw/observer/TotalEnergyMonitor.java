package ccs.phys.mdfw.observer;

import ccs.phys.mdfw.CPSimulationSystem;
import ccs.phys.mdfw.SimulationSystem;

/**
 * Kinetic plus potential energy per particle; the potential comes from the force calculator of
 * the system's processor.
 */
public class TotalEnergyMonitor extends AbstractMonitor
{
	private KineticEnergyMonitor kinetic = new KineticEnergyMonitor();

	public TotalEnergyMonitor()
	{
		super("Total Energy", null);
	}

	public double calculateValue(SimulationSystem sys)
	{
		double u = ((CPSimulationSystem)sys).getProcessor().getForceCalculator().getTotalPotential();
		return (kinetic.calculateValue(sys) + u) / sys.getSystemCell().getParticleNumber();
	}
}
