/*
 * Returns 1.0 for any argument; the dimension is only reported.
 */
package ccs.math;

/**
 * The constant function 1.
 */
public class Unit extends ScalarFunctionClass
{
	public Unit(int dim)
	{
		super(dim);
	}

	public double f(MathVector x)
	{
		return 1.0;
	}
}
