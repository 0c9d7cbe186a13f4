package ccs.math.integral;

import ccs.math.MathVector;
import ccs.math.ScalarFunction;

/**
 * Double exponential (tanh-sinh) quadrature with mesh width prec.
 * range(start,end,axis) integrates along component axis from start.v(axis) to end,
 * the other components of start held fixed.
 */
public class DEIntegrator
{
	private static final double TMAX=4.0;
	private double h;
	private MathVector start;
	private double end;
	private int axis;

	public DEIntegrator(double prec)
	{
		h=prec;
	}

	public DEIntegrator range(MathVector start,double end,int axis)
	{
		this.start=start;
		this.end=end;
		this.axis=axis;
		return this;
	}

	public double operate(ScalarFunction f)
	{
		MathVector p=start.getCopy();
		double a=start.v(axis),w=end-a,sum=0;
		int n=(int)(TMAX/h);
		for(int k=-n;k<=n;k++){
			double t=k*h;
			double u=Math.PI*0.5*Math.sinh(t);
			double e=Math.exp(-2*Math.abs(u));
			// distance from the nearer end, without cancellation
			double d=w*e/(1+e);
			p.v(axis,(t<0) ? a+d : end-d);
			double c=Math.cosh(u);
			sum+=f.f(p)*w*0.5*Math.PI*0.5*Math.cosh(t)/(c*c);
		}
		return sum*h;
	}
}
