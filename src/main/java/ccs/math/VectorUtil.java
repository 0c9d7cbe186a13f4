package ccs.math;

/**
 * Vector factories.
 */
public class VectorUtil
{
	/** A zero vector; Vector1D and Vector2D for 1 and 2 dimensions. */
	public static MathVector createVector(int dim)
	{
		if(dim==1) return new Vector1D();
		if(dim==2) return new Vector2D();
		return new ArrayVector(dim);
	}

	/** A vector of length len in a uniformly random direction. */
	public static MathVector randomVector(int dim,double len)
	{
		MathVector v=createVector(dim);
		for(int i=0;i<dim;i++) v.v(i,MathUtil.regRandom());
		return v.normalize().mults(len);
	}

	static class ArrayVector extends MathVector
	{
		double[] a;

		ArrayVector(int dim)
		{
			a=new double[dim];
		}

		public int getDimension()
		{
			return a.length;
		}

		public double v(int i)
		{
			return a[i];
		}

		public void v(int i,double value)
		{
			a[i]=value;
		}

		public MathVector getCopy()
		{
			ArrayVector c=new ArrayVector(a.length);
			c.substitute(this);
			return c;
		}
	}
}
