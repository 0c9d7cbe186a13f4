/*
 * Scalar function of a one-dimensional argument that ignores the argument and returns the value
 * given at construction.
 */
package ccs.phys.anm;

import ccs.math.MathVector;
import ccs.math.ScalarFunction;

/**
 * Constant function of time.
 */
public class FixSFunction implements ScalarFunction
{
	private double x;

	public FixSFunction(double x)
	{
		this.x = x;
	}

	public int getDimension()
	{
		return 1;
	}

	public double f(MathVector arg)
	{
		return x;
	}
}
