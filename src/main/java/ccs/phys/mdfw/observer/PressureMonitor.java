package ccs.phys.mdfw.observer;

import ccs.phys.mdfw.CPSimulationSystem;
import ccs.phys.mdfw.DefaultForceCalculator;
import ccs.phys.mdfw.Particle;
import ccs.phys.mdfw.SimulationSystem;
import ccs.phys.mdfw.SystemCell;

/**
 * Virial pressure (N T + W / d) / V, with W the pair virial of the system's
 * DefaultForceCalculator.
 */
public class PressureMonitor extends AbstractMonitor
{
	public PressureMonitor()
	{
		super("Pressure", null);
	}

	public double calculateValue(SimulationSystem sys)
	{
		SystemCell cell = sys.getSystemCell();
		Particle[] ps = cell.getParticles();
		double mv2 = 0;
		for(int i=0; i<ps.length; i++)
		{
			mv2 += ps[i].getMass() * ps[i].getVel().getSquare();
		}
		double w = ((DefaultForceCalculator)((CPSimulationSystem)sys).getProcessor().getForceCalculator()).getVirial();
		return (mv2 + w) / (cell.getDimension() * cell.getVolume());
	}
}
