/*
 * Computes forces, per-particle potentials, total potential and virial from a pair potential in
 * one pass of the cell's pair iteration. The results are cached until nextStep, init or
 * setPotentialCache marks them stale. Each read calls evaluate, which recomputes only when stale,
 * so the first read after a step pays for the whole pass and later reads are array lookups. init
 * must run before any read, since it sizes the arrays to the cell. With the cache off, potential
 * reads skip the arrays and sum the pairs again on every call.
 */
package ccs.phys.mdfw;

import ccs.math.MathVector;

/**
 * Sums a pair potential over the pairs of the cell, each pair once with its periodic offset.
 * With the potential cache on, potentials are gathered in the same pass as the forces.
 */
public class DefaultForceCalculator implements OptimizedForceCalculator
{
	private SystemCell cell;
	private PairPotential potential;
	private MathVector[] forces = new MathVector[0];
	private double[] potentials = new double[0];
	private double totalPotential;
	private double virial;
	private boolean stale = true;
	private boolean potentialCache = true;
	private MathVector pairForce;
	private MathVector pairVector;

	public DefaultForceCalculator(SystemCell cell, PairPotential potential)
	{
		this.cell = cell;
		this.potential = potential;
		pairForce = UMD.createVector(cell.getDimension());
		pairVector = UMD.createVector(cell.getDimension());
	}

	public void init(SystemCell cell)
	{
		this.cell = cell;
		int num = cell.getParticleNumber();
		// The arrays are reallocated only when the particle count changes; otherwise they are
		// reused, and evaluate clears them.
		if(forces.length != num)
		{
			forces = new MathVector[num];
			for(int i=0; i<num; i++)
			{
				forces[i] = UMD.createVector(cell.getDimension());
			}
			potentials = new double[num];
		}
		stale = true;
	}

	public void nextStep()
	{
		stale = true;
	}

	private PairParticleIterator forceIterator = new PairParticleIterator()
	{
		public void interact(Particle p1, Particle p2, MathVector offset)
		{
			int i1 = p1.getParticleIndex(), i2 = p2.getParticleIndex();
			// getForce writes into the shared pairForce; adding it to p1 and subtracting it from
			// p2 applies equal and opposite forces, so one visit per pair is enough.
			potential.getForce(p1, p2, offset, pairForce);
			forces[i1].adds(pairForce);
			forces[i2].subs(pairForce);
			pairVector.substitute(p1.getPos());
			pairVector.subs(p2.getPos()).subs(offset);
			virial += pairVector.innerProduct(pairForce);
			if(potentialCache)
			{
				// Read right after getForce for the same pair; each particle takes half, so the
				// per-particle shares add up to totalPotential.
				double u = potential.getLastPotential();
				potentials[i1] += 0.5 * u;
				potentials[i2] += 0.5 * u;
				totalPotential += u;
			}
		}
	};

	private void evaluate()
	{
		if(!stale)
		{
			return;
		}
		// Zeroing is needed because the iterator only accumulates into these fields.
		for(int i=0; i<forces.length; i++)
		{
			forces[i].zero();
			potentials[i] = 0;
		}
		totalPotential = 0;
		virial = 0;
		cell.iteratePair(forceIterator);
		stale = false;
	}

	/** Sums the potentials of the pairs it is given, for the cache-off reads. */
	private class PotentialSum implements PairParticleIterator
	{
		double sum;
		public void interact(Particle p1, Particle p2, MathVector offset)
		{
			sum += potential.getPotential(p1, p2, offset);
		}
	}

	public void getForceForParticle(int particleIndex, MathVector result)
	{
		evaluate();
		result.substitute(forces[particleIndex]);
	}

	public double getPotentialForParticle(int particleIndex)
	{
		if(potentialCache)
		{
			evaluate();
			return potentials[particleIndex];
		}
		PotentialSum ps = new PotentialSum();
		cell.iteratePair(cell.getParticles()[particleIndex], ps);
		// Halving the sum over this particle's pairs gives the same share as the cached path.
		return 0.5 * ps.sum;
	}

	public double getTotalPotential()
	{
		if(potentialCache)
		{
			evaluate();
			return totalPotential;
		}
		PotentialSum ps = new PotentialSum();
		cell.iteratePair(ps);
		return ps.sum;
	}

	/** Sum over the pairs of (r1 - r2 - offset) . F12, from the last evaluation. */
	public double getVirial()
	{
		evaluate();
		return virial;
	}

	public void setPotentialCache(boolean b)
	{
		potentialCache = b;
		// The potentials arrays are not filled while the cache is off, so a change of mode forces
		// a fresh pass.
		stale = true;
	}

	public boolean getPotentialCache()
	{
		return potentialCache;
	}

	public ForceCalculator getCopy(SystemCell newCell)
	{
		return new DefaultForceCalculator(newCell, potential.getCopy());
	}

	public String getInfo()
	{
		return UMD.dumpObjectName(this) + potential.getInfo();
	}
}
