package ccs.comp.ngraph;

import ccs.math.MathVector;
import ccs.math.RealRange;
import ccs.math.ScalarFunction;
import ccs.math.Vector2D;

/**
 * z=f(x,y) sampled on a division x division grid of cells over an x-y range.
 */
public class SurfaceFunctionData3D extends PlotData
{
	protected ScalarFunction func;
	protected int division=16;
	/** The range last sampled; used when null is given. */
	protected RealRange lastRange=new RealRange(-1,-1,2,2);

	public SurfaceFunctionData3D(ScalarFunction f)
	{
		func=f;
	}

	public void setDivision(int n)
	{
		division=n;
	}

	public int getDivision()
	{
		return division;
	}

	public ScalarFunction getScalarFunction()
	{
		return func;
	}

	protected RealRange range(RealRange r)
	{
		if(r!=null) lastRange=r.getCopy();
		return lastRange;
	}

	/** Grid point (i,j), 0<=i,j<=division, of the range r. */
	public Vector2D getPoint(RealRange r,int i,int j)
	{
		return new Vector2D(r.pos(0)+(r.end(0)-r.pos(0))*i/division,r.pos(1)+(r.end(1)-r.pos(1))*j/division);
	}

	/** The (division+1)^2 x-y grid points over range (null = last range), index i*(division+1)+j for (x_i,y_j). */
	public MathVector[] getArray(RealRange range)
	{
		RealRange r=range(range);
		int n=division+1;
		MathVector[] a=new MathVector[n*n];
		for(int i=0;i<n;i++) for(int j=0;j<n;j++) a[i*n+j]=getPoint(r,i,j);
		return a;
	}

	/** z values z[i][j]=f(x_i,y_j) on the grid over range (null = last range). */
	public double[][] getGrid(RealRange range)
	{
		RealRange r=range(range);
		double[][] z=new double[division+1][division+1];
		for(int i=0;i<=division;i++) for(int j=0;j<=division;j++) z[i][j]=func.f(getPoint(r,i,j));
		return z;
	}

	/** f at the points v; bounds[0] and bounds[1] get the least and greatest finite value. */
	public double[] getValues(MathVector[] v,double[] bounds)
	{
		double[] z=new double[v.length];
		bounds[0]=Double.POSITIVE_INFINITY;
		bounds[1]=Double.NEGATIVE_INFINITY;
		for(int k=0;k<v.length;k++)
		{
			z[k]=func.f(v[k]);
			if(Double.isNaN(z[k]) || Double.isInfinite(z[k])) continue;
			bounds[0]=Math.min(bounds[0],z[k]);
			bounds[1]=Math.max(bounds[1],z[k]);
		}
		return z;
	}
}
