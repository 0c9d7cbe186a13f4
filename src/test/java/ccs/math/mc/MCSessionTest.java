/*
 * Checks MCSession's greedy Monte Carlo loop on (x-3)^2 with random steps of up to 0.5 either way,
 * and checks that stop() called from another thread ends start().
 */
package ccs.math.mc;

import static org.junit.Assert.*;
import org.junit.Test;

public class MCSessionTest
{
	static class Pt implements RandomData
	{
		double x,val;
		int acc,fail;
		Pt(double x){ this.x=x; }
		/**
		 * val keeps the last evaluation so the event can check it.
		 */
		public double evaluate(){ return val=(x-3)*(x-3); }
		public void onAccepted(){ acc++; }
		public void onFailed(){ fail++; }
	}

	static RandomMaker step=new RandomMaker(){
		public RandomData makeRandom(RandomData last){ return new Pt(((Pt)last).x+Math.random()-0.5); }
	};

	@Test
	public void greedyMinimisationConverges()
	{
		final double[] last={9};
		final int[] n=new int[1];
		MCSession s=new MCSession(step);
		s.addEvent(new MCEvent(){
			public void event(RandomData d,boolean accepted){
				Pt p=(Pt)d;
				// Each reported value is no worse than the previous one and counts as accepted
				// only when strictly lower; an accepted point has had exactly one onAccepted or
				// onFailed call.
				assertTrue(p.val<=last[0]);
				assertEquals(accepted,p.val<last[0]);
				last[0]=p.val;
				n[0]++;
				if(accepted) assertEquals(1,p.acc+p.fail);
			}
		});
		s.setLimit(2000);
		s.init(new Pt(0));
		s.start();
		assertEquals(2000,n[0]);
		// From x=0, with value 9, 2000 steps bring the value below 0.0025, which means within 0.05
		// of x=3.
		assertTrue(last[0]<0.0025);
	}

	@Test(timeout=5000)
	public void stopFromAnotherThread() throws Exception
	{
		final MCSession s=new MCSession(step);
		// With no practical step limit, only stop() can end start(); otherwise the 5 s timeout
		// fails the test.
		s.setLimit(Long.MAX_VALUE);
		s.setData(new Pt(0));
		Thread t=new Thread(){ public void run(){ s.start(); } };
		t.start();
		Thread.sleep(100);
		s.stop();
		t.join();
	}
}
