/*
 * Advances the particles one time step per process call with velocity Verlet: a half kick from the
 * stored forces, a full position drift, new forces, then a second half kick. init must run before
 * process; it sizes the force and compensation arrays to the cell's particles and fills the forces
 * for the starting positions. The ForceCalculator is marked stale after the drift, and the forces
 * it returns become the stored forces for the next step's first kick.
 */
package ccs.phys.mdfw;

import ccs.math.MathVector;

/**
 * Velocity Verlet (kick, drift, kick) whose position updates are summed with a compensation
 * term to reduce cancellation error. Each step starts from the particle's own velocity, so a
 * thermostat's rescaling lasts.
 */
public class CRVerletIntegrator implements MDProcessor
{
	private SystemCell systemCell;
	private ForceCalculator forceCalculator;
	private double stepTime;
	private Particle[] particles;
	private MathVector[] force = new MathVector[0];
	/** Low-order part lost by the last position sum, per particle. */
	private MathVector[] compensation = new MathVector[0];
	/**
	 * Scratch vector, so kick can scale a copy of a force without changing the stored force.
	 */
	private MathVector calc;

	public CRVerletIntegrator(SystemCell systemCell, ForceCalculator forceCalculator, double stepTime)
	{
		this.systemCell = systemCell;
		this.forceCalculator = forceCalculator;
		this.stepTime = stepTime;
		calc = UMD.createVector(systemCell.getDimension());
	}

	public SystemProcessor getCopy(SystemCell newCell)
	{
		return new CRVerletIntegrator(newCell, forceCalculator.getCopy(newCell), stepTime);
	}

	public void setForceCalculator(ForceCalculator forceCalculator) { this.forceCalculator = forceCalculator; }
	public ForceCalculator getForceCalculator() { return forceCalculator; }

	public void init(SimulationSystem system)
	{
		systemCell = system.getSystemCell();
		particles = systemCell.getParticles();
		int pNum = particles.length;
		force = new MathVector[pNum];
		compensation = new MathVector[pNum];
		forceCalculator.init(systemCell);
		for(int i=0; i<pNum; i++)
		{
			force[i] = UMD.createVector(systemCell.getDimension());
			compensation[i] = UMD.createVector(systemCell.getDimension());
			forceCalculator.getForceForParticle(i, force[i]);
		}
	}

	private void kick()
	{
		for(int i=0; i<particles.length; i++)
		{
			calc.substitute(force[i]);
			// Adds F h/(2m) to the velocity; for example F = 2, h = 0.01 and m = 1 add 0.01.
			particles[i].getVel().adds(calc.mults(0.5 * stepTime / particles[i].getMass()));
		}
	}

	public void process()
	{
		kick();
		for(int i=0; i<particles.length; i++)
		{
			MathVector pos = particles[i].getPos();
			MathVector c = compensation[i];
			for(int d=0; d<pos.getDimension(); d++)
			{
				// Kahan summation of pos += v h
				double y = particles[i].getVel().v(d) * stepTime - c.v(d);
				double t = pos.v(d) + y;
				// c holds the rounding lost when y was added to pos; subtracting it from the next
				// step's y feeds that part back in.
				c.v(d, (t - pos.v(d)) - y);
				pos.v(d, t);
			}
			systemCell.applyBoundaryCondition(pos, particles[i]);
		}
		// The cell is refreshed and the force cache marked stale before the reads below, so those
		// reads recompute forces at the drifted positions instead of returning last step's.
		systemCell.refreshParticles();
		forceCalculator.nextStep();
		for(int i=0; i<particles.length; i++)
		{
			forceCalculator.getForceForParticle(i, force[i]);
		}
		// The second half kick uses the new forces, which also serve the first kick of the next
		// step.
		kick();
	}

	public String getInfo()
	{
		return UMD.dumpObjectName(this) + forceCalculator.getInfo();
	}
}
