/*
 * Advances the particles one step at a time with a fifth-order Gear predictor-corrector. init must
 * run first: it fetches the particles, allocates r[1..4] per particle and seeds r[2] from the
 * forces at the starting positions. process predicts positions and scaled derivatives with
 * binomial coefficients, has the force calculator evaluate forces at the predicted positions, then
 * corrects every value by the gap between the new and predicted r[2]. r[1] is rebuilt from each
 * particle's velocity before predicting, and the corrected r[1] is written back as the velocity.
 */
package ccs.phys.mdfw;

import ccs.math.MathVector;

/**
 * Gear predictor-corrector with five values r, h v, h^2 a/2, h^3 r'''/6, h^4 r''''/24.
 * Each step starts from the particle's own position and velocity, so a thermostat's rescaling
 * of the velocities lasts.
 */
public class Gear5Integrator implements MDProcessor
{
	/**
	 * Weights applied to the correction (new h^2 F/2m minus predicted r[2]); the weight 1 at index
	 * 2 makes r[2] equal the new force term exactly.
	 */
	private static final double[] CORRECTOR = {19.0 / 120.0, 3.0 / 4.0, 1.0, 1.0 / 2.0, 1.0 / 12.0};

	private SystemCell systemCell;
	private ForceCalculator forceCalculator;
	private double stepTime;
	private Particle[] particles;
	/** r[k][i]: the k-th scaled derivative of particle i, k = 1..4 (r[0] is unused). */
	private MathVector[][] r = new MathVector[5][0];
	private MathVector force;
	/**
	 * Scratch vector returned by scaled; each result must be added before the next scaled call
	 * overwrites it.
	 */
	private MathVector calc;

	public Gear5Integrator(SystemCell systemCell, ForceCalculator forceCalculator, double stepTime)
	{
		this.systemCell = systemCell;
		this.forceCalculator = forceCalculator;
		this.stepTime = stepTime;
		force = UMD.createVector(systemCell.getDimension());
		calc = UMD.createVector(systemCell.getDimension());
	}

	public SystemProcessor getCopy(SystemCell newCell)
	{
		return new Gear5Integrator(newCell, forceCalculator.getCopy(newCell), stepTime);
	}

	public void setForceCalculator(ForceCalculator forceCalculator) { this.forceCalculator = forceCalculator; }
	public ForceCalculator getForceCalculator() { return forceCalculator; }

	public void init(SimulationSystem system)
	{
		systemCell = system.getSystemCell();
		particles = systemCell.getParticles();
		int pNum = particles.length;
		for(int k=1; k<5; k++)
		{
			r[k] = new MathVector[pNum];
			for(int i=0; i<pNum; i++)
			{
				r[k][i] = UMD.createVector(systemCell.getDimension());
			}
		}
		forceCalculator.init(systemCell);
		for(int i=0; i<pNum; i++)
		{
			// r[2] starts as h^2 F / (2m); for h = 0.01, m = 1 and F = (2, 0) it is (1e-4, 0).
			forceCalculator.getForceForParticle(i, r[2][i]);
			r[2][i].mults(0.5 * stepTime * stepTime / particles[i].getMass());
		}
	}

	private MathVector scaled(MathVector v, double a)
	{
		calc.substitute(v);
		return calc.mults(a);
	}

	public void process()
	{
		int pNum = particles.length;
		// predict with the Pascal triangle
		for(int i=0; i<pNum; i++)
		{
			MathVector pos = particles[i].getPos();
			// Rebuilt as h v from the particle's current velocity, so any rescaling by a
			// thermostat between steps enters the prediction.
			r[1][i].substitute(particles[i].getVel());
			r[1][i].mults(stepTime);
			// Position becomes r0 + r1 + r2 + r3 + r4, the Taylor row for a step of h.
			pos.adds(r[1][i]).adds(r[2][i]).adds(r[3][i]).adds(r[4][i]);
			// Lower derivatives are updated first because each line reads only higher ones, which
			// still hold their old values; reversing the order would mix in already-predicted
			// values.
			r[1][i].adds(scaled(r[2][i], 2)).adds(scaled(r[3][i], 3)).adds(scaled(r[4][i], 4));
			r[2][i].adds(scaled(r[3][i], 3)).adds(scaled(r[4][i], 6));
			r[3][i].adds(scaled(r[4][i], 4));
			// Wraps the predicted position before the subcell lists are refreshed.
			systemCell.applyBoundaryCondition(pos, particles[i]);
		}
		// Particle lists and the force calculator are brought to the predicted positions before
		// any force is read.
		systemCell.refreshParticles();
		forceCalculator.nextStep();
		// correct with the force at the predicted positions
		for(int i=0; i<pNum; i++)
		{
			Particle p = particles[i];
			forceCalculator.getForceForParticle(i, force);
			force.mults(0.5 * stepTime * stepTime / p.getMass());
			// force now holds the correction: new h^2 F/(2m) minus the predicted r[2].
			force.subs(r[2][i]);
			p.getPos().adds(scaled(force, CORRECTOR[0]));
			for(int k=1; k<5; k++)
			{
				r[k][i].adds(scaled(force, CORRECTOR[k]));
			}
			systemCell.applyBoundaryCondition(p.getPos(), p);
			// Velocity is r[1] / h, taken after the correction.
			p.getVel().substitute(r[1][i]);
			p.getVel().mults(1.0 / stepTime);
		}
	}

	public String getInfo()
	{
		return UMD.dumpObjectName(this) + forceCalculator.getInfo();
	}
}
