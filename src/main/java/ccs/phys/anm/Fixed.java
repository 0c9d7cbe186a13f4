package ccs.phys.anm;

import ccs.math.MathVector;
import ccs.math.Vector2D;
import ccs.math.VectorFunctionClass;

/**
 * Constant position (x, y), read at each evaluation.
 */
public class Fixed extends VectorFunctionClass
{
	public double x, y;

	public Fixed()
	{
		super(2, 1);
	}

	public MathVector f(MathVector arg)
	{
		return new Vector2D(x, y);
	}
}
