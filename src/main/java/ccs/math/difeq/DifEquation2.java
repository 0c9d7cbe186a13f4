package ccs.math.difeq;

/**
 * Second order equation y'' = ddf(x, y, y'). As a member of a SimEquation it reads the other
 * members' current states through get().
 */
public abstract class DifEquation2
{
	SimEquation system;
	int index;

	/**
	 * @param v the solver's state; changes made to it stay in the solution.
	 */
	public abstract double ddf(VariableSet v);

	/**
	 * Index of this equation in its system (0 when solved alone).
	 */
	public int which()
	{
		return index;
	}

	/**
	 * Current state of member i at the stage being evaluated.
	 */
	public VariableSet get(int i)
	{
		return system.current[i];
	}
}
