package ccs.phys.mdfw.observer;

import ccs.math.HPSummation;
import ccs.phys.mdfw.Particle;
import ccs.phys.mdfw.SimulationSystem;

/**
 * Temperature sum(m v^2) / (d N), with k_B = 1.
 */
public class TemperatureMonitor extends AbstractMonitor
{
	private HPSummation calculator = new HPSummation();

	public TemperatureMonitor()
	{
		super("Temperature", null);
	}

	public double calculateValue(SimulationSystem sys)
	{
		calculator.reset();
		Particle[] particles = sys.getSystemCell().getParticles();
		for(int i=0; i<particles.length; i++)
		{
			calculator.add(particles[i].getVel().getSquare() * particles[i].getMass());
		}
		return calculator.get() / (sys.getSystemCell().getDimension() * particles.length);
	}
}
