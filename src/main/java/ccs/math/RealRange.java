/*
 * Keeps the lower corner and the extent of each axis in parallel arrays, and end(i) is
 * pos(i)+size(i). y, ey and width read axes 1 and 0.
 */
package ccs.math;

import java.io.Serializable;

/**
 * Box given by its lower corner and extents; contains is half-open: pos(i) &lt;= v(i) &lt; end(i).
 */
public class RealRange implements Serializable
{
	private double[] pos,size;

	public RealRange(double x,double y,double w,double h)
	{
		pos=new double[]{x,y};
		size=new double[]{w,h};
	}

	public RealRange(MathVector pos,MathVector size)
	{
		// The dimension comes from pos, so size needs at least that many components.
		int d=pos.getDimension();
		this.pos=new double[d];
		this.size=new double[d];
		for(int i=0;i<d;i++){
			this.pos[i]=pos.v(i);
			this.size[i]=size.v(i);
		}
	}

	public RealRange getCopy()
	{
		RealRange c=new RealRange(0,0,0,0);
		// The cloned arrays make the copy independent of this range.
		c.pos=pos.clone();
		c.size=size.clone();
		return c;
	}

	public int getDimension()
	{
		return pos.length;
	}

	public boolean contains(MathVector v)
	{
		for(int i=0;i<pos.length;i++){
			// For example, with pos 0 and size 2, 0 is inside and 2 is outside; a negative size
			// contains nothing.
			if(v.v(i)<pos[i] || v.v(i)>=end(i)) return false;
		}
		return true;
	}

	public double pos(int i)
	{
		return pos[i];
	}

	public double end(int i)
	{
		return pos[i]+size[i];
	}

	public double y()
	{
		return pos[1];
	}

	public double ey()
	{
		return end(1);
	}

	public double width()
	{
		return size[0];
	}

	public String toString()
	{
		StringBuffer sb=new StringBuffer("RealRange");
		for(int i=0;i<pos.length;i++) sb.append(" [").append(pos[i]).append(", ").append(end(i)).append(")");
		return sb.toString();
	}
}
