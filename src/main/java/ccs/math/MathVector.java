package ccs.math;

import java.io.Serializable;

/**
 * Vector of real numbers.
 * The methods ending with "s" (adds, subs, mults, normalize) change this vector and return it;
 * add, sub and mult return new vectors.
 */
public abstract class MathVector implements Serializable
{
	public abstract int getDimension();
	public abstract double v(int i);
	public abstract void v(int i,double value);
	/** A copy of the same class. */
	public abstract MathVector getCopy();

	public void substitute(MathVector src)
	{
		for(int i=0;i<getDimension();i++) v(i,src.v(i));
	}

	public void zero()
	{
		for(int i=0;i<getDimension();i++) v(i,0);
	}

	public MathVector adds(MathVector a)
	{
		for(int i=0;i<getDimension();i++) v(i,v(i)+a.v(i));
		return this;
	}

	public MathVector subs(MathVector a)
	{
		for(int i=0;i<getDimension();i++) v(i,v(i)-a.v(i));
		return this;
	}

	public MathVector mults(double a)
	{
		for(int i=0;i<getDimension();i++) v(i,v(i)*a);
		return this;
	}

	public MathVector normalize()
	{
		return mults(1.0/getLength());
	}

	public MathVector add(MathVector a)
	{
		return getCopy().adds(a);
	}

	public MathVector sub(MathVector a)
	{
		return getCopy().subs(a);
	}

	public MathVector mult(double a)
	{
		return getCopy().mults(a);
	}

	public double innerProduct(MathVector a)
	{
		double s=0;
		for(int i=0;i<getDimension();i++) s+=v(i)*a.v(i);
		return s;
	}

	/** Squared length. */
	public double getSquare()
	{
		return innerProduct(this);
	}

	public double getLength()
	{
		return Math.sqrt(getSquare());
	}

	public String toString()
	{
		StringBuffer sb=new StringBuffer("(");
		for(int i=0;i<getDimension();i++){
			if(i>0) sb.append(", ");
			sb.append(v(i));
		}
		return sb.append(")").toString();
	}
}
