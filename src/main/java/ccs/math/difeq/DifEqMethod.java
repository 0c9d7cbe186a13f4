package ccs.math.difeq;

/**
 * One step integrator for second order equations with step size h.
 */
public abstract class DifEqMethod
{
	double h;

	public void setDiscreteSize(double h)
	{
		this.h=h;
	}

	/**
	 * Advances the states s of all members of eq by h, in place.
	 */
	abstract void step(SimEquation eq,VariableSet[] s);
}
