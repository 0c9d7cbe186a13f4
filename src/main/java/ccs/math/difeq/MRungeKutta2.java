package ccs.math.difeq;

/**
 * Fourth order Runge-Kutta for second order equations. ddf sees the live state at the base of
 * each step, and dy is read only after ddf has been evaluated.
 */
public class MRungeKutta2 extends DifEqMethod
{
	public MRungeKutta2(double h)
	{
		setDiscreteSize(h);
	}

	void step(SimEquation eq,VariableSet[] s)
	{
		int m=s.length;
		double[][] ky=new double[4][m],kv=new double[4][m];
		VariableSet[] w=new VariableSet[m];
		eq.ddf(s,kv[0]);
		for(int i=0;i<m;i++){
			ky[0][i]=s[i].dy;
			w[i]=new VariableSet(0,0,0);
		}
		for(int j=1;j<4;j++){
			double c=(j==3)?h:h/2;
			for(int i=0;i<m;i++) w[i].set(s[i].x+c,s[i].y+c*ky[j-1][i],s[i].dy+c*kv[j-1][i]);
			eq.ddf(w,kv[j]);
			for(int i=0;i<m;i++) ky[j][i]=w[i].dy;
		}
		for(int i=0;i<m;i++){
			s[i].set(s[i].x+h,s[i].y+h/6*(ky[0][i]+2*ky[1][i]+2*ky[2][i]+ky[3][i]),
				s[i].dy+h/6*(kv[0][i]+2*kv[1][i]+2*kv[2][i]+kv[3][i]));
		}
	}
}
