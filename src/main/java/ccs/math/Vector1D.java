/*
 * A one-component vector; v(i) and v(i,value) ignore i, so any index reads or writes x.
 */
package ccs.math;

/**
 * One dimensional vector; x is the storage.
 */
public class Vector1D extends MathVector
{
	public double x;

	public Vector1D()
	{
	}

	public Vector1D(double x)
	{
		this.x=x;
	}

	public int getDimension()
	{
		return 1;
	}

	public double v(int i)
	{
		return x;
	}

	public void v(int i,double value)
	{
		x=value;
	}

	public Vector1D getCopy()
	{
		return new Vector1D(x);
	}
}
