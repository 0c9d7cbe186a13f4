package ccs.math;

/**
 * Vector function of dimension dim; getFunction gives its components as scalar functions.
 */
public abstract class VectorFunctionClass implements VectorFunction
{
	private int dim,argDim;

	public VectorFunctionClass(int dim)
	{
		this(dim,dim);
	}

	public VectorFunctionClass(int dim,int argDim)
	{
		this.dim=dim;
		this.argDim=argDim;
	}

	/** Component i of f. */
	public ScalarFunction getFunction(final int i)
	{
		return new ScalarFunction(){
			public int getDimension()
			{
				return argDim;
			}

			public double f(MathVector x)
			{
				return VectorFunctionClass.this.f(x).v(i);
			}
		};
	}
}
