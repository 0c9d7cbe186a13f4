package ccs.phys.mdfw;

import ccs.math.MathVector;

/**
 * Per-step cache of the forces on the particles of a cell, indexed by particle index.
 * nextStep marks the cache stale; the forces are evaluated at the next read.
 */
public interface ForceCalculator
{
	public void init(SystemCell cell);

	public void nextStep();

	public void getForceForParticle(int particleIndex, MathVector result);

	/** The particle's share, half of each of its pair potentials. */
	public double getPotentialForParticle(int particleIndex);

	public double getTotalPotential();

	public ForceCalculator getCopy(SystemCell newCell);

	public String getInfo();
}
