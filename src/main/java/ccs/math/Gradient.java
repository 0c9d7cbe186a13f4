/*
 * For each component i, takes (f(x+H e_i)-f(x-H e_i))/(2H) with H=1e-6 on a copy of x, so the
 * caller's vector is unchanged.
 */
package ccs.math;

/**
 * Gradient of a scalar function by central differences.
 */
public class Gradient implements VectorFunction
{
	private static final double H=1e-6;
	private ScalarFunction func;

	public Gradient(ScalarFunction f)
	{
		func=f;
	}

	public MathVector f(MathVector x)
	{
		int dim=func.getDimension();
		MathVector g=VectorUtil.createVector(dim);
		MathVector p=x.getCopy();
		for(int i=0;i<dim;i++){
			double xi=x.v(i);
			p.v(i,xi+H);
			double fp=func.f(p);
			p.v(i,xi-H);
			double fm=func.f(p);
			// Restoring the component makes the next derivative move only one coordinate.
			p.v(i,xi);
			g.v(i,(fp-fm)/(2*H));
		}
		return g;
	}
}
