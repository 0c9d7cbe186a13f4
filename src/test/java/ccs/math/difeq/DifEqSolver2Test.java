/*
 * Checks the second-order ODE solvers against closed-form solutions. DifEqSolver2 integrates one
 * DifEquation2 from a VariableSet (x, y, dy) and returns position and velocity as functions of
 * time. SimDifEqSolver2 integrates a SimEquation whose members read each other's current state
 * through get(i), and returns one pair of tables per member. The tests also fix how many ddf calls
 * each step makes, and check that changes ddf makes to the state it is handed are kept.
 */
package ccs.math.difeq;

import static org.junit.Assert.*;

import ccs.math.AArrayFunction;
import ccs.math.AFunction;
import org.junit.Test;

public class DifEqSolver2Test
{
	static final double g=9.8;

	/** Fall's drag equation x'' = -g - (k/m)x' with m 1, k 0.1; the solver copies init once. */
	@Test
	public void fallWithDragAndFreshResults()
	{
		DifEquation2 fall=new DifEquation2(){ public double ddf(VariableSet v){ return -g-0.1*v.dy; } };
		DifEqSolver2 eng=new DifEqSolver2();
		VariableSet init=new VariableSet(0,0,0);
		AFunction[] s=eng.solve(fall,init,120);
		// Changing init after solve leaves s unchanged, so the solver starts from a copy; the
		// second solve then starts at speed 50.
		init.set(0,0,50);
		// With drag 0.1, the speed is -98(1-e^(-0.1t)), so it is -98(1-e^-1) at t=10. The position
		// is -98t+980(1-e^(-0.1t)), which is -980e^-1 at t=10.
		assertEquals(-98*(1-Math.exp(-1)),s[1].f(10),1e-6);
		assertEquals(-980*Math.exp(-1),s[0].f(10),1e-4);
		assertEquals(-98,s[1].f(120),1e-3);
		AFunction[] s2=eng.solve(fall,init,120);
		assertEquals(50,s2[1].f(0),0);
		assertEquals(0,s[1].f(0),0);
	}

	/** MRungeKutta2(h) keeps cos t; every step evaluates ddf four times. */
	@Test
	public void rungeKuttaStepSize()
	{
		final int[] calls={0};
		DifEquation2 osc=new DifEquation2(){ public double ddf(VariableSet v){ calls[0]++; return -v.y; } };
		AFunction[] s=new DifEqSolver2(new MRungeKutta2(0.02)).solve(osc,new VariableSet(0,1,0),10);
		// 10 time units at step 0.02 make 500 steps, with four ddf calls each.
		assertEquals(2000,calls[0]);
		for(double t=0;t<=10;t+=0.5){
			assertEquals(Math.cos(t),s[0].f(t),1e-7);
			assertEquals(-Math.sin(t),s[1].f(t),1e-7);
		}
		SimDifEqSolver2 eng=new SimDifEqSolver2();
		// Step 0.5 over 10 time units gives 20 steps, so 80 calls again means four per step.
		eng.getMethod().setDiscreteSize(0.5);
		calls[0]=0;
		SimEquation sim=new SimEquation(1,2);
		sim.setMemberEquation(0,osc);
		eng.solve(sim,new VariableSet[]{new VariableSet(0,1,0)},10);
		assertEquals(80,calls[0]);
	}

	/** Union's coupled pendulums: x1+x2 swings at sqrt(g/l), x1-x2 at sqrt(g/l+2k/m). */
	@Test
	public void unionModes()
	{
		SimDifEqSolver2 eng=new SimDifEqSolver2();
		eng.getMethod().setDiscreteSize(0.01);
		SimEquation mt=new SimEquation(2,2);
		for(int i=0;i<2;i++) mt.setMemberEquation(i,new DifEquation2(){
			public double ddf(VariableSet vars)
			{
				// which() is the member's own index: its own coordinate comes from vars and the
				// other one from get(j).
				double x1=which()==0?vars.y:get(0).y,x2=which()==1?vars.y:get(1).y;
				// g/l uses l = 10 and the coupling k/m is 0.2, so the mode x1-x2 gets 2k/m = 0.4
				// added to g/l.
				return which()==0?-g/10*x1+0.2*(x2-x1):-g/10*x2-0.2*(x2-x1);
			}
		});
		// Only the first pendulum starts displaced, by 0.2, which gives both modes amplitude 0.2.
		VariableSet[] inits={new VariableSet(0,0.2,0),new VariableSet(0,0,0)};
		AArrayFunction[][] sol=eng.solve(mt,inits,120);
		double w1=Math.sqrt(g/10),w2=Math.sqrt(g/10+0.4);
		for(double t=0;t<=120;t+=7.3){
			double x1=sol[0][0].f(t),x2=sol[1][0].f(t);
			assertEquals(0.2*Math.cos(w1*t),x1+x2,1e-6);
			assertEquals(0.2*Math.cos(w2*t),x1-x2,1e-6);
		}
	}

	/** AirThrow's drag throw reads each velocity through get(i) at the current stage. */
	@Test
	public void airThrowThroughHolders()
	{
		SubEquationHolder[] eqs=new SubEquationHolder[2];
		eqs[0]=new SubEquationHolder(){ { setEquation(new DifEquation2(){ public double ddf(VariableSet vs){ return -0.1*get(0).dy; } }); } };
		eqs[1]=new SubEquationHolder(){ { setEquation(new DifEquation2(){ public double ddf(VariableSet vs){ return -g-0.1*get(1).dy; } }); } };
		AArrayFunction[][] sol=new SimDifEqSolver2().solve(new SimEquation(eqs),
			new VariableSet[]{new VariableSet(0,0,30),new VariableSet(0,0,20)},8);
		// With drag 0.1 up to t=8, both displacements carry the factor 1-e^(-0.8): horizontally
		// 30*10 times it, vertically (20+98)*10 times it minus 98*8.
		double e=1-Math.exp(-0.8);
		assertEquals(300*e,sol[0][0].f(8),1e-6);
		assertEquals((20+98)*10*e-98*8,sol[1][0].f(8),1e-6);
	}

	/**
	 * Moment's brake clamps dy in the state it is given: with initw 3.5 the disk (I 1) stops at
	 * 6.5 and the ring (I 2) at 10, and neither turns backward.
	 */
	@Test
	public void clampInLiveState()
	{
		for(int I=1;I<=2;I++){
			final double cI=I;
			AFunction[] s=new DifEqSolver2().solve(new DifEquation2(){
				public double ddf(VariableSet state)
				{
					// Past x=3 the brake slows the motion at 1/I. Once dy is not positive, ddf
					// sets it to 0 in the state it is handed, and the speed stays near zero only
					// if the solver keeps that write.
					if(3<state.x){
						if(state.dy<=0){
							state.dy=0;
							return 1/cI;
						}else return -1/cI;
					}else return 0;
				}
			},new VariableSet(0,0,3.5),14);
			// Slowing at 1/I from speed 3.5 takes 3.5I, so the stop comes at 3+3.5I after a
			// distance of 3*3.5 + 3.5^2 I/2.
			double stop=3+3.5*cI;
			assertEquals(0.1/cI,s[1].f(stop-0.1),0.005);
			assertEquals(10.5+3.5*3.5*cI/2,s[0].f(stop),0.01);
			for(double t=stop;t<=14;t+=0.05){
				assertEquals(0,s[1].f(t),0.005);
				assertTrue(s[0].f(t+0.05)>=s[0].f(t));
			}
		}
		// ddf sets dy to 1 and returns 0, so the position moves at unit speed and reaches 2 at
		// t=2.
		AFunction[] s=new DifEqSolver2().solve(new DifEquation2(){
			public double ddf(VariableSet v){ v.dy=1; return 0; } },new VariableSet(0,0,0),2);
		assertEquals(2,s[0].f(2),1e-9);
	}
}
