package ccs.math;

import java.util.Random;

/**
 * Random numbers and the greatest common divisor.
 */
public class MathUtil
{
	private static Random random=new Random();

	/** Uniform in [-width/2, width/2). */
	public static double random(double width)
	{
		return (random.nextDouble()-0.5)*width;
	}

	/** Standard normal deviate. */
	public static double regRandom()
	{
		return random.nextGaussian();
	}

	/** Greatest common divisor. */
	public static int getGreatestCommon(int a,int b)
	{
		while(b!=0){
			int t=a%b;
			a=b;
			b=t;
		}
		return Math.abs(a);
	}
}
