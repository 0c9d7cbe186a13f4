/*
 * Derives the temperature from the kinetic energy monitor.
 */
package ccs.phys.mdfw.observer;

import ccs.phys.mdfw.SimulationSystem;

/**
 * Temperature sum(m v^2) / (d N), with k_B = 1.
 */
public class TemperatureMonitor extends AbstractMonitor
{
	private KineticEnergyMonitor kinetic = new KineticEnergyMonitor();

	public TemperatureMonitor()
	{
		super("Temperature", null);
	}

	public double calculateValue(SimulationSystem sys)
	{
		// Twice the kinetic energy over d N; for example K = 150 in 2D with 100 particles gives
		// 300 / 200 = 1.5.
		return 2 * kinetic.calculateValue(sys) / (sys.getSystemCell().getDimension() * sys.getSystemCell().getParticleNumber());
	}
}
