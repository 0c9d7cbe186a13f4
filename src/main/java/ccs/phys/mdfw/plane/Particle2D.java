package ccs.phys.mdfw.plane;

import ccs.math.MathVector;
import ccs.phys.mdfw.Particle;

/**
 * Particle of the plane; position and velocity are two-dimensional vectors.
 */
public class Particle2D extends Particle
{
	public Particle2D(MathVector pos, MathVector vel, double diameter, double mass)
	{
		super(pos, vel, diameter, mass);
	}

	public Particle getCopy()
	{
		return new Particle2D(getPos().getCopy(), getVel().getCopy(), getDiameter(), getMass());
	}
}
