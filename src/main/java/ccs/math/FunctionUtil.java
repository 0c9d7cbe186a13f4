/*
 * Each method returns a new ScalarFunction that calls its operands at every evaluation, so an
 * operand's later behaviour shows through. The result's dimension is the larger of the operands'
 * dimensions, or 1 for constant and variable.
 */
package ccs.math;

/**
 * Pointwise combinations of scalar functions.
 */
public class FunctionUtil
{
	public static ScalarFunction constant(final double c)
	{
		return new ScalarFunctionClass(1){
			public double f(MathVector x)
			{
				return c;
			}
		};
	}

	/** f(x) = x.v(0) */
	public static ScalarFunction variable()
	{
		return new ScalarFunctionClass(1){
			public double f(MathVector x)
			{
				return x.v(0);
			}
		};
	}

	/**
	 * The factor c is fixed when the function is created.
	 */
	public static ScalarFunction multiple(final ScalarFunction a,final double c)
	{
		return new ScalarFunctionClass(a.getDimension()){
			public double f(MathVector x)
			{
				return a.f(x)*c;
			}
		};
	}

	public static ScalarFunction multiple(final ScalarFunction a,final ScalarFunction b)
	{
		// Both operands are evaluated at the same point x.
		return new ScalarFunctionClass(Math.max(a.getDimension(),b.getDimension())){
			public double f(MathVector x)
			{
				return a.f(x)*b.f(x);
			}
		};
	}

	public static ScalarFunction add(final ScalarFunction a,final ScalarFunction b)
	{
		return new ScalarFunctionClass(Math.max(a.getDimension(),b.getDimension())){
			public double f(MathVector x)
			{
				return a.f(x)+b.f(x);
			}
		};
	}

	public static ScalarFunction sub(final ScalarFunction a,final ScalarFunction b)
	{
		return new ScalarFunctionClass(Math.max(a.getDimension(),b.getDimension())){
			public double f(MathVector x)
			{
				return a.f(x)-b.f(x);
			}
		};
	}
}
