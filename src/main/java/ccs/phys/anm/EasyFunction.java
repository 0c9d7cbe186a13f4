/*
 * Builds a 2D position whose x and y come from two scalar functions evaluated on the same
 * argument.
 */
package ccs.phys.anm;

import ccs.math.MathVector;
import ccs.math.ScalarFunction;
import ccs.math.Vector2D;
import ccs.math.VectorFunctionClass;

/**
 * Position (fx(t), fy(t)) composed of two scalar functions.
 */
public class EasyFunction extends VectorFunctionClass
{
	private ScalarFunction fx, fy;

	public EasyFunction(ScalarFunction fx, ScalarFunction fy)
	{
		// Declares two output components and a one-dimensional argument, such as the time vector
		// PhysObject2d passes.
		super(2, 1);
		this.fx = fx;
		this.fy = fy;
	}

	public MathVector f(MathVector arg)
	{
		return new Vector2D(fx.f(arg), fy.f(arg));
	}
}
