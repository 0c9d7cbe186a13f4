package ccs.math;

/**
 * Vector valued function.
 */
public interface VectorFunction
{
	MathVector f(MathVector x);
}
