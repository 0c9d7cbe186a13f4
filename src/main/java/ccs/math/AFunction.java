package ccs.math;

/**
 * Function of one real variable.
 */
public abstract class AFunction implements ScalarFunction
{
	public abstract double f(double x);

	public double f(MathVector x)
	{
		return f(x.v(0));
	}

	public int getDimension()
	{
		return 1;
	}
}
