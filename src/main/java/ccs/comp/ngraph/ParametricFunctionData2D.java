/*
 * Samples a parametric curve at samples+1 evenly spaced values of t and ignores the range
 * argument, so the points depend only on the functions and the t interval.
 */
package ccs.comp.ngraph;

import ccs.math.AFunction;
import ccs.math.MathVector;
import ccs.math.RealRange;
import ccs.math.Vector2D;

/**
 * The curve (xy[0](t),xy[1](t)) for t from tStart to tEnd.
 */
public class ParametricFunctionData2D extends PlotData2D
{
	protected AFunction[] funcs;
	protected double tStart,tEnd;
	protected int samples=1000;

	public ParametricFunctionData2D(AFunction[] xy,double tStart,double tEnd)
	{
		funcs=xy;
		setParameter(tStart,tEnd);
	}

	public void setFunctions(AFunction[] xy)
	{
		funcs=xy;
	}

	public void setParameter(double tStart,double tEnd)
	{
		this.tStart=tStart;
		this.tEnd=tEnd;
	}

	public MathVector[] getArray(RealRange range)
	{
		MathVector[] a=new MathVector[samples+1];
		for(int i=0;i<=samples;i++)
		{
			// The last sample uses tEnd exactly, which avoids rounding drift; with t from 0 to 1
			// and 1000 samples, t runs 0, 0.001, and so on up to 1.
			double t=(i==samples)? tEnd : tStart+(tEnd-tStart)*i/samples;
			a[i]=new Vector2D(funcs[0].f(t),funcs[1].f(t));
		}
		return a;
	}
}
