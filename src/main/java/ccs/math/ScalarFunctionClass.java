package ccs.math;

/**
 * Scalar function holding its dimension.
 */
public abstract class ScalarFunctionClass implements ScalarFunction
{
	private int dim;

	public ScalarFunctionClass(int dim)
	{
		this.dim=dim;
	}

	public int getDimension()
	{
		return dim;
	}
}
