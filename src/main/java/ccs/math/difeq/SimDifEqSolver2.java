package ccs.math.difeq;

import ccs.math.AArrayFunction;

/**
 * Solves a SimEquation, stepping all members together. sol[i][0] is y_i(x) and sol[i][1] is
 * y_i'(x), tabulated every step from the initial x until xEnd is reached.
 */
public class SimDifEqSolver2
{
	DifEqMethod method=new MRungeKutta2(0.01);

	public DifEqMethod getMethod()
	{
		return method;
	}

	public AArrayFunction[][] solve(SimEquation eq,VariableSet[] inits,double xEnd)
	{
		return solve(method,eq,inits,xEnd);
	}

	static AArrayFunction[][] solve(DifEqMethod method,SimEquation eq,VariableSet[] inits,double xEnd)
	{
		int m=inits.length;
		double h=method.h,x0=inits[0].x;
		int n=(int)Math.ceil((xEnd-x0)/h-1e-9);
		VariableSet[] s=new VariableSet[m];
		for(int i=0;i<m;i++) s[i]=new VariableSet(inits[i].x,inits[i].y,inits[i].dy);
		double[][] y=new double[m][n+1],dy=new double[m][n+1];
		for(int k=0;;k++){
			for(int i=0;i<m;i++){
				y[i][k]=s[i].y;
				dy[i][k]=s[i].dy;
			}
			if(k==n) break;
			method.step(eq,s);
		}
		AArrayFunction[][] sol=new AArrayFunction[m][];
		for(int i=0;i<m;i++){
			sol[i]=new AArrayFunction[]{new AArrayFunction(x0,h,y[i]),new AArrayFunction(x0,h,dy[i])};
		}
		return sol;
	}
}
