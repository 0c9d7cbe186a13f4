package ccs.math.difeq;

import ccs.math.AFunction;

/**
 * Solves a single second order equation. solve returns y(x) and y'(x) as new functions.
 */
public class DifEqSolver2
{
	DifEqMethod method;

	public DifEqSolver2()
	{
		this(new MRungeKutta2(0.01));
	}

	public DifEqSolver2(DifEqMethod m)
	{
		method=m;
	}

	public AFunction[] solve(DifEquation2 eq,VariableSet init,double xEnd)
	{
		SimEquation sim=new SimEquation(1,2);
		sim.setMemberEquation(0,eq);
		return SimDifEqSolver2.solve(method,sim,new VariableSet[]{init},xEnd)[0];
	}
}
