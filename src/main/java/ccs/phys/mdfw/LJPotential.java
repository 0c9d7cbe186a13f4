package ccs.phys.mdfw;

import ccs.math.MathVector;

/**
 * Lennard-Jones potential U(r) = 4 eps [(sigma/r)^12 - (sigma/r)^6], cut (not shifted) at the
 * cutoff length. The force on p1, F = (24 eps / r) [2 (sigma/r)^12 - (sigma/r)^6], points along
 * p1 - p2 - offset.
 */
public class LJPotential implements CutoffPairPotential
{
	private double sigma;
	private double epsilon;
	private double cutoffDistance = -1; //if cutoffDistance = or < 0,no cutoff
	private double potentialCorrection = 0;
	private double virialCorrection = 0;
	private double lastPotential;
	private MathVector calc;

	public LJPotential(double sigma, double epsilon, int dim)
	{
		this.sigma = sigma;
		this.epsilon = epsilon;
		calc = UMD.createVector(dim);
	}

	/**
	 * Also sets the tail corrections, the integrals of U and of r F over the space beyond the
	 * cutoff, with the surface 2, 2 pi r or 4 pi r^2 of the dimension.
	 */
	public void setCutoffLength(double cutoff)
	{
		cutoffDistance = cutoff;
		potentialCorrection = 0;
		virialCorrection = 0;
		if(cutoff > 0)
		{
			int d = calc.getDimension();
			double c = (d == 1) ? 2 : ((d == 2) ? 2 * Math.PI : 4 * Math.PI);
			double r12 = Math.pow(sigma, 12) * Math.pow(cutoff, d - 12) / (12 - d);
			double r6 = Math.pow(sigma, 6) * Math.pow(cutoff, d - 6) / (6 - d);
			potentialCorrection = c * 4 * epsilon * (r12 - r6);
			virialCorrection = c * 24 * epsilon * (2 * r12 - r6);
		}
	}

	public double getCutoffLength()
	{
		return cutoffDistance;
	}

	public void getForce(Particle p1, Particle p2, MathVector offset, MathVector force)
	{
		force.substitute(p1.getPos());
		force.subs(p2.getPos()).subs(offset);
		double distance = force.getLength();
		if(cutoffDistance > 0 && distance > cutoffDistance)
		{
			force.zero();
			lastPotential = 0;
			return;
		}
		double s6 = Math.pow(sigma / distance, 6);
		force.mults(24 * epsilon * (2 * s6 * s6 - s6) / (distance * distance));
		lastPotential = 4 * epsilon * (s6 * s6 - s6);
	}

	public double getLastPotential()
	{
		return lastPotential;
	}

	public double getPotential(Particle p1, Particle p2, MathVector offset)
	{
		calc.substitute(p1.getPos());
		calc.subs(p2.getPos()).subs(offset);
		double distance = calc.getLength();
		if(cutoffDistance > 0 && distance > cutoffDistance)
		{
			return 0;
		}
		double s6 = Math.pow(sigma / distance, 6);
		return 4 * epsilon * (s6 * s6 - s6);
	}

	public double getPotentialCorrection()
	{
		return potentialCorrection;
	}

	public double getVirialCorrection()
	{
		return virialCorrection;
	}

	public PairPotential getCopy()
	{
		LJPotential copy = new LJPotential(sigma, epsilon, calc.getDimension());
		copy.setCutoffLength(cutoffDistance);
		return copy;
	}

	public String getInfo()
	{
		StringBuffer sb = new StringBuffer(UMD.dumpObjectName(this));
		sb.append("Sigma:").append(sigma).append("\n");
		sb.append("Epsilon:").append(epsilon).append("\n");
		sb.append("Cutoff Distance:").append(cutoffDistance).append("\n");
		sb.append("Potential Correction:").append(potentialCorrection).append("\n");
		sb.append("Virial Correction:").append(virialCorrection).append("\n");
		return sb.toString();
	}
}
