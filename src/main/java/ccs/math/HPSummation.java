/*
 * err holds the low-order part lost by the last addition and is taken off the next addend; reset
 * clears both.
 */
package ccs.math;

/**
 * Running sum with Kahan compensation.
 */
public class HPSummation
{
	private double sum,err;

	public void add(double a)
	{
		double y=a-err;
		double t=sum+y;
		err=(t-sum)-y;
		sum=t;
	}

	public double get()
	{
		return sum;
	}

	public void reset()
	{
		sum=0;
		err=0;
	}
}
