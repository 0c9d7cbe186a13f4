package ccs.math.difeq;

/**
 * Holds one member equation of a SimEquation.
 */
public class SubEquationHolder
{
	DifEquation2 equation;

	public void setEquation(DifEquation2 eq)
	{
		equation=eq;
	}
}
