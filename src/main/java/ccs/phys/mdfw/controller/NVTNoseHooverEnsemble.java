package ccs.phys.mdfw.controller;

import ccs.phys.mdfw.CPSimulationSystem;
import ccs.phys.mdfw.Particle;
import ccs.phys.mdfw.SimulationSystem;
import ccs.phys.mdfw.UMD;

/**
 * Nose-Hoover thermostat with mass q: dzeta/dt = (sum(m v^2) - g T) / q, dv/dt = F/m - zeta v,
 * ln s = integral of zeta dt, g = d N. It acts after each step of the integrator. The conserved
 * value, per particle, is (K + U + q zeta^2 / 2 + g T ln s) / N.
 */
public class NVTNoseHooverEnsemble implements TemperatureController, ConservationEnsemble
{
	private double temperature;
	private double q;
	private double zeta = 0;
	private double logS = 0;
	private double conservationValue;

	public NVTNoseHooverEnsemble(double temperature, double q)
	{
		this.temperature = temperature;
		this.q = q;
	}

	public double getTemperature() { return temperature; }
	public void setTemperature(double temperature) { this.temperature = temperature; }

	/** Sets the Nose variable s. */
	public void setS(double s) { logS = Math.log(s); }
	public double getS() { return Math.exp(logS); }
	public double getZeta() { return zeta; }

	public String getConservationValueName() { return "Nose-Hoover Hamiltonian"; }
	public double getConservationValue() { return conservationValue; }

	private double twiceKinetic(Particle[] ps)
	{
		double sum = 0;
		for(int i=0; i<ps.length; i++)
		{
			sum += ps[i].getMass() * ps[i].getVel().getSquare();
		}
		return sum;
	}

	public void init(SimulationSystem system)
	{
		update(system);
	}

	/** Half a step of zeta, the velocity scaling of a full step, then half a step of zeta. */
	public void control(SimulationSystem system, double stepTime)
	{
		Particle[] ps = system.getSystemCell().getParticles();
		double g = system.getSystemCell().getDimension() * ps.length;
		zeta += 0.5 * stepTime * (twiceKinetic(ps) - g * temperature) / q;
		double scale = Math.exp(-zeta * stepTime);
		for(int i=0; i<ps.length; i++)
		{
			ps[i].getVel().mults(scale);
		}
		logS += zeta * stepTime;
		zeta += 0.5 * stepTime * (twiceKinetic(ps) - g * temperature) / q;
		update(system);
	}

	private void update(SimulationSystem system)
	{
		Particle[] ps = system.getSystemCell().getParticles();
		double g = system.getSystemCell().getDimension() * ps.length;
		double u = ((CPSimulationSystem)system).getProcessor().getForceCalculator().getTotalPotential();
		conservationValue = (0.5 * twiceKinetic(ps) + u + 0.5 * q * zeta * zeta + g * temperature * logS) / ps.length;
	}

	public String getInfo()
	{
		StringBuffer sb = new StringBuffer(UMD.dumpObjectName(this));
		sb.append(UMD.makeInfo("Temperature", temperature));
		sb.append(UMD.makeInfo("Q", q));
		sb.append(UMD.makeInfo("s", getS()));
		return sb.toString();
	}
}
