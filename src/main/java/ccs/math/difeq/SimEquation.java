package ccs.math.difeq;

/**
 * Set of coupled second order equations. Member i answers which() with i and sees the states of
 * the others through get().
 */
public class SimEquation
{
	DifEquation2[] members;
	VariableSet[] current;

	public SimEquation(SubEquationHolder[] holders)
	{
		this(holders.length,2);
		for(int i=0;i<holders.length;i++) setMemberEquation(i,holders[i].equation);
	}

	/**
	 * @param n number of member equations
	 * @param m not used
	 */
	public SimEquation(int n,int m)
	{
		members=new DifEquation2[n];
	}

	public void setMemberEquation(int i,DifEquation2 eq)
	{
		members[i]=eq;
		eq.system=this;
		eq.index=i;
	}

	/**
	 * Stores ddf of every member, evaluated on states, in out.
	 */
	void ddf(VariableSet[] states,double[] out)
	{
		current=states;
		for(int i=0;i<members.length;i++) out[i]=members[i].ddf(states[i]);
	}
}
