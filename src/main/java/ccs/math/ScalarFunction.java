package ccs.math;

/**
 * Scalar field f: R^n -> R.
 */
public interface ScalarFunction
{
	int getDimension();
	double f(MathVector x);
}
