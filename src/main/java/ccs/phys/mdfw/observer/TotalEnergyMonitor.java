package ccs.phys.mdfw.observer;

import ccs.math.HPSummation;
import ccs.phys.mdfw.CPSimulationSystem;
import ccs.phys.mdfw.Particle;
import ccs.phys.mdfw.SimulationSystem;

/**
 * Kinetic plus potential energy per particle; the potential comes from the force calculator of
 * the system's processor.
 */
public class TotalEnergyMonitor extends AbstractMonitor
{
	private HPSummation calculator = new HPSummation();

	public TotalEnergyMonitor()
	{
		super("Total Energy", null);
	}

	public double calculateValue(SimulationSystem sys)
	{
		calculator.reset();
		Particle[] particles = sys.getSystemCell().getParticles();
		for(int i=0; i<particles.length; i++)
		{
			calculator.add(0.5 * particles[i].getVel().getSquare() * particles[i].getMass());
		}
		calculator.add(((CPSimulationSystem)sys).getProcessor().getForceCalculator().getTotalPotential());
		return calculator.get() / particles.length;
	}
}
