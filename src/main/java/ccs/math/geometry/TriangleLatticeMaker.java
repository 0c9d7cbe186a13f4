package ccs.math.geometry;

import ccs.math.MathVector;
import ccs.math.Vector2D;

/**
 * Triangular lattice of n rows of n points, nearest-neighbour distance spacing, centred on the origin.
 * Odd rows are shifted by half a spacing.
 */
public class TriangleLatticeMaker
{
	private double spacing;
	private int n;

	public TriangleLatticeMaker(double spacing,int n)
	{
		this.spacing=spacing;
		this.n=n;
	}

	public MathVector[] getLattice()
	{
		MathVector[] ret=new MathVector[n*n];
		double h=spacing*Math.sqrt(3.0)*0.5;
		for(int j=0;j<n;j++){
			double shift=(j%2==0) ? -0.25 : 0.25;
			for(int i=0;i<n;i++){
				ret[j*n+i]=new Vector2D((i-(n-1)*0.5+shift)*spacing,(j-(n-1)*0.5)*h);
			}
		}
		return ret;
	}
}
