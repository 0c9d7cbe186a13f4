package ccs.comp.ngraph;

import ccs.math.AFunction;
import ccs.math.MathVector;
import ccs.math.RealRange;
import ccs.math.Vector2D;

/**
 * y=f(x) sampled evenly over the x part of the range it is given (the context's default data range or active range).
 */
public class FunctionData2D extends PlotData2D
{
	protected AFunction func;
	protected int samples=1000;
	protected double xmin=0,xmax=1;

	public FunctionData2D(AFunction f)
	{
		func=f;
	}

	public void setFunction(AFunction f)
	{
		func=f;
	}

	/** range null = the x range sampled last ([0,1] at first). */
	public MathVector[] getArray(RealRange range)
	{
		if(range!=null)
		{
			xmin=range.pos(0);
			xmax=range.end(0);
		}
		MathVector[] a=new MathVector[samples+1];
		for(int i=0;i<=samples;i++)
		{
			double x=(i==samples)? xmax : xmin+(xmax-xmin)*i/samples;
			a[i]=new Vector2D(x,func.f(x));
		}
		return a;
	}
}
