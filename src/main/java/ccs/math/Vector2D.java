/*
 * A two-component vector stored in x and y.
 */
package ccs.math;

/**
 * Two dimensional vector; x and y are the storage.
 */
public class Vector2D extends MathVector
{
	public double x,y;

	public Vector2D()
	{
	}

	public Vector2D(double x,double y)
	{
		this.x=x;
		this.y=y;
	}

	public Vector2D(MathVector src)
	{
		// Copies only the first two components of src.
		this(src.v(0),src.v(1));
	}

	public void set(double x,double y)
	{
		this.x=x;
		this.y=y;
	}

	public int getDimension()
	{
		return 2;
	}

	public double v(int i)
	{
		// Index 0 is x, and any other index means y.
		return (i==0) ? x : y;
	}

	public void v(int i,double value)
	{
		if(i==0) x=value;
		else y=value;
	}

	public Vector2D getCopy()
	{
		return new Vector2D(x,y);
	}
}
