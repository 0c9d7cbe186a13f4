/*
 * Sets the temperature after each step by scaling every velocity by one common factor, so the
 * measured temperature equals the target.
 */
package ccs.phys.mdfw.controller;

import ccs.phys.mdfw.Particle;
import ccs.phys.mdfw.SimulationSystem;
import ccs.phys.mdfw.UMD;

/**
 * Holds the temperature by rescaling all velocities after each step. The temperature is
 * sum(m v^2) / (d N), with k_B = 1.
 */
public class NVTScalingEnsemble implements TemperatureController
{
	private double temperature;

	public NVTScalingEnsemble(double temperature)
	{
		this.temperature = temperature;
	}

	public double getTemperature() { return temperature; }
	public void setTemperature(double temperature) { this.temperature = temperature; }

	/**
	 * Holds no state, so nothing is prepared.
	 */
	public void init(SimulationSystem system)
	{
	}

	public void control(SimulationSystem system, double stepTime)
	{
		Particle[] ps = system.getSystemCell().getParticles();
		double sum = 0;
		for(int i=0; i<ps.length; i++)
		{
			sum += ps[i].getMass() * ps[i].getVel().getSquare();
		}
		double t = sum / (system.getSystemCell().getDimension() * ps.length);
		// Skips scaling when all velocities are zero or there are no particles (0/0 gives NaN,
		// which fails the test).
		if(t > 0)
		{
			// Example: target 1.0, measured 4.0 gives a ratio of 0.5, and since t goes as v^2 the
			// new t is 4.0 x 0.25 = 1.0.
			double ratio = Math.sqrt(temperature / t);
			for(int i=0; i<ps.length; i++)
			{
				ps[i].getVel().mults(ratio);
			}
		}
	}

	public String getInfo()
	{
		return UMD.dumpObjectName(this) + UMD.makeInfo("Temperature", temperature);
	}
}
