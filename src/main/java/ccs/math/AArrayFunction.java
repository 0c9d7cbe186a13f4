package ccs.math;

/**
 * Function given by samples y[i] at x0+i*dx, interpolated linearly and clamped outside.
 */
public class AArrayFunction extends AFunction
{
	private double x0,dx;
	private double[] y;

	public AArrayFunction(double x0,double dx,double[] y)
	{
		this.x0=x0;
		this.dx=dx;
		this.y=y;
	}

	public double f(double x)
	{
		double p=(x-x0)/dx;
		int n=y.length-1;
		if(!(p>0) || n==0) return y[0];
		if(p>=n) return y[n];
		int i=(int)p;
		double r=p-i;
		return y[i]+(y[i+1]-y[i])*r;
	}
}
