package ccs.phys.mdfw.controller;

import ccs.phys.mdfw.SimulationSystem;

/**
 * Thermostat of a system: the system calls init once it is set up and control after each step.
 */
public interface TemperatureController
{
	public double getTemperature();

	public void setTemperature(double temperature);

	public void init(SimulationSystem system);

	/**
	 * Acts on the velocities after a step of the given time.
	 */
	public void control(SimulationSystem system, double stepTime);

	public String getInfo();
}
