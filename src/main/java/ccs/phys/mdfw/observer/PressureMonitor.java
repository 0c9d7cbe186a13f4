package ccs.phys.mdfw.observer;

import ccs.phys.mdfw.CPSimulationSystem;
import ccs.phys.mdfw.DefaultForceCalculator;
import ccs.phys.mdfw.SimulationSystem;
import ccs.phys.mdfw.SystemCell;

/**
 * Virial pressure (N T + W / d) / V, with W the pair virial of the system's
 * DefaultForceCalculator.
 */
public class PressureMonitor extends AbstractMonitor
{
	private KineticEnergyMonitor kinetic = new KineticEnergyMonitor();

	public PressureMonitor()
	{
		super("Pressure", null);
	}

	public double calculateValue(SimulationSystem sys)
	{
		SystemCell cell = sys.getSystemCell();
		double w = ((DefaultForceCalculator)((CPSimulationSystem)sys).getProcessor().getForceCalculator()).getVirial();
		return (2 * kinetic.calculateValue(sys) + w) / (cell.getDimension() * cell.getVolume());
	}
}
