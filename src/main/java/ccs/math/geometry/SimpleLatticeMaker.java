package ccs.math.geometry;

import ccs.math.MathVector;
import ccs.math.VectorUtil;

/**
 * Cubic lattice of n^dim points with the given spacing, centred on the origin.
 */
public class SimpleLatticeMaker
{
	private int dim,n;
	private double spacing;

	public SimpleLatticeMaker(int dim,double spacing,int n)
	{
		this.dim=dim;
		this.spacing=spacing;
		this.n=n;
	}

	public MathVector[] getLattice()
	{
		int num=(int)Math.pow(n,dim);
		MathVector[] ret=new MathVector[num];
		for(int k=0;k<num;k++){
			ret[k]=VectorUtil.createVector(dim);
			int c=k;
			for(int i=0;i<dim;i++){
				ret[k].v(i,(c%n-(n-1)*0.5)*spacing);
				c/=n;
			}
		}
		return ret;
	}
}
