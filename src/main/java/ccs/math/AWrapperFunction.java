package ccs.math;

/**
 * A scalar function seen as a function of one of its components, the others taken from base.
 */
public class AWrapperFunction extends AFunction
{
	private ScalarFunction sf;
	private MathVector arg;
	private int index;

	public AWrapperFunction(ScalarFunction sf)
	{
		this(sf,new Vector1D(),0);
	}

	public AWrapperFunction(ScalarFunction sf,MathVector base,int index)
	{
		this.sf=sf;
		this.arg=base.getCopy();
		this.index=index;
	}

	public double f(double x)
	{
		arg.v(index,x);
		return sf.f(arg);
	}
}
