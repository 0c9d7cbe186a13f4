/*
 * Checks ccs.util.Timer: a repeating 20 ms timer fires at least five times in 300 ms and stops
 * firing after stopTimer, and the variant built with true fires only once.
 */
package ccs.util;

import static org.junit.Assert.*;
import org.junit.Test;

public class TimerTest
{
	static class Count implements TimerListener
	{
		/**
		 * volatile because timeArrived is called on the timer's thread while the test thread reads
		 * n.
		 */
		volatile int n;
		public void timeArrived(){ n++; }
	}

	@Test
	public void ticksUntilFinished() throws Exception
	{
		Count c=new Count();
		Timer t=new Timer(c,20);
		t.startTimer();
		Thread.sleep(300);
		assertTrue(t.isRunning());
		t.stopTimer();
		Thread.sleep(100);
		assertFalse(t.isRunning());
		int n=c.n;
		assertTrue(n>=5);
		Thread.sleep(100);
		assertEquals(n,c.n);
	}

	@Test
	public void onceCallsOnce() throws Exception
	{
		Count c=new Count();
		new Timer(c,20,true).startTimer();
		Thread.sleep(200);
		assertEquals(1,c.n);
	}
}
