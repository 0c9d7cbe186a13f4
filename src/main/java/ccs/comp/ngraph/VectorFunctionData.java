package ccs.comp.ngraph;

import ccs.math.MathVector;
import ccs.math.VectorFunction;

/**
 * A 2-D vector field, evaluated by VectorPlotter2D at its grid points.
 */
public class VectorFunctionData
{
	protected VectorFunction func;

	public VectorFunctionData(VectorFunction vf)
	{
		func=vf;
	}

	public MathVector f(MathVector p)
	{
		return func.f(p);
	}
}
