/*
 * Checks PhysScene2d: how world coordinates map to pixels, the order of work in one step, and how
 * time processors start, stop and reset a scene. The hand-set Clock lets a test choose the time
 * and call step() directly. FlexibleTimeProcessor and RigidTimeProcessor advance on their own, so
 * those tests sleep and then inspect the clock and the event counts.
 */
package ccs.phys.anm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ccs.math.MathVector;
import ccs.math.VectorFunction;

import java.awt.Point;
import java.util.Vector;

import org.junit.Test;

public class PhysScene2dTest
{
	/** A clock set by hand. */
	static class Clock extends SceneProcessor
	{
		double t;
		public void start(){}
		public void stop(){}
		public void reset(){ t = 0; }
		/**
		 * getCurrentTime returns whatever the test stored in t.
		 */
		public double getCurrentTime(){ return t; }
	}

	@Test
	public void worldToPixel()
	{
		// AirThrow's mapping: range 10 fits between pixels 16 and 384, y up.
		PhysScene2d sc = new PhysScene2d(new Clock());
		// Offset -0.92 and scale 0.184 map world 0..10 to -0.92..0.92, which on a 400 px canvas
		// lands on pixels 16 and 384, with y pointing up.
		sc.setOffset(-0.92, -0.92);
		sc.setSizeScale(1.84/10);
		sc.getCanvas(400, 400);
		assertEquals(new Point(16, 384), new Ball(sc, Util.getVF(0.0, 0.0)).get2dPos());
		assertEquals(new Point(384, 16), new Ball(sc, Util.getVF(10.0, 10.0)).get2dPos());
	}

	@Test
	public void stepMovesObjectsOnceThenRunsEachEventOnce()
	{
		Clock c = new Clock();
		final PhysScene2d sc = new PhysScene2d(c);
		sc.getCanvas(400, 400);
		final int[] n = new int[3]; // function calls, event calls, self-removing event calls (added first)
		final Vibration v = new Vibration();
		final Ball b = new Ball(sc, new VectorFunction(){
			public MathVector f(MathVector x){ n[0]++; return v.f(x); }
		});
		final Point[] seen = new Point[1];
		// This event removes itself on its first call, so it must run exactly once over two steps.
		sc.addEvent(new PhysEvent(){
			public void evalute(){ n[2]++; sc.removeEvent(this); }
		});
		sc.addEvent(new PhysEvent(){
			public void evalute(){ n[1]++; seen[0] = b.get2dPos(); }
		});
		c.t = 1.0;
		c.step();
		// (sin 1, cos 2) at scale 1 on a 400 px canvas
		assertEquals(new Point(368, 283), seen[0]);
		assertEquals(2, n[0]);
		assertEquals(1, n[1]);
		// Each further step adds one function call and one event call, so objects move once per
		// step and get2dPos does not evaluate the function again.
		c.step();
		assertEquals(3, n[0]);
		assertEquals(2, n[1]);
		assertEquals(1, n[2]);
	}

	@Test
	public void startStopReset() throws Exception
	{
		FlexibleTimeProcessor sp = new FlexibleTimeProcessor();
		sp.setTimeScale(3.0);
		PhysScene2d sc = new PhysScene2d(sp);
		final int[] n = new int[2]; // initializer runs, event calls
		sc.setInitializer(new PhysInitializer(){
			public void init(PhysSystem sys){
				n[0]++;
				new Ball(sys, new Vibration());
				sys.addEvent(new PhysEvent(){ public void evalute(){ n[1]++; } });
			}
		});
		// never reset: the first start runs the initializer
		long w = System.currentTimeMillis();
		sc.start();
		Thread.sleep(500);
		sc.stop();
		w = System.currentTimeMillis() - w;
		double t = sp.getCurrentTime();
		int steps = n[1];
		assertEquals(1, n[0]);
		// Time scale 3 makes scene time run three times as fast as wall time, so after at least
		// 0.5 s it must pass 0.6 but not exceed three times the measured wall time.
		assertTrue("t=" + t, t > 0.6 && t <= 3*w/1000.0 && steps > 0);
		Thread.sleep(200);
		// After stop, neither the clock nor the event count advances.
		assertEquals(t, sp.getCurrentTime(), 0);
		assertEquals(steps, n[1]);
		// reset runs the initializer again and sets the clock back to zero.
		sc.reset();
		assertEquals(2, n[0]);
		assertEquals(0, sp.getCurrentTime(), 0);
		// the old event is gone: one step runs only the new one
		sp.step();
		assertEquals(steps + 1, n[1]);
	}

	@Test
	public void stopRightAfterStartEndsTheTimer() throws Exception
	{
		for(int i=0; i<10; i++){
			FlexibleTimeProcessor sp = new FlexibleTimeProcessor();
			new PhysScene2d(sp);
			sp.start();
			sp.stop();
		}
		Thread.sleep(200);
		for(StackTraceElement[] st : Thread.getAllStackTraces().values()){
			for(int i=0; i<st.length; i++){
				// Ten start/stop pairs with no wait between them must leave no thread with
				// ccs.util.Timer on its stack.
				assertTrue(!st[i].getClassName().equals("ccs.util.Timer"));
			}
		}
	}

	@Test
	public void rigidAdvancesByDtPerStep() throws Exception
	{
		final RigidTimeProcessor sp = new RigidTimeProcessor(0.25, 2);
		PhysScene2d sc = new PhysScene2d(sp);
		final Vector<Double> times = new Vector<Double>();
		sc.addEvent(new PhysEvent(){
			public void evalute(){ times.add(sp.getCurrentTime()); }
		});
		sp.start();
		Thread.sleep(300);
		sp.stop();
		assertTrue(times.size() >= 2);
		for(int i=0; i<times.size(); i++){
			// Each step advances the clock by exactly 0.25, so event i sees 0.25(i+1) however long
			// the wall-clock wait was.
			assertEquals(0.25*(i+1), times.get(i), 1e-9);
		}
	}
}
