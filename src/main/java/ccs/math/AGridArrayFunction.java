package ccs.math;

/**
 * base tabulated at n evenly spaced points on [min,max].
 */
public class AGridArrayFunction extends AArrayFunction
{
	public AGridArrayFunction(double min,double max,int n,AFunction base)
	{
		super(min,(max-min)/(n-1),table(min,max,n,base));
	}

	private static double[] table(double min,double max,int n,AFunction base)
	{
		double[] y=new double[n];
		for(int i=0;i<n;i++) y[i]=base.f(min+(max-min)*i/(n-1));
		return y;
	}
}
