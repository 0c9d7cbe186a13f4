package phys.applets.moment;

import static org.junit.Assert.*;
import static phys.AppletTestSupport.*;

import ccs.phys.anm.FlexibleTimeProcessor;
import ccs.phys.anm.PhysScene2d;

import java.lang.reflect.Field;

import org.junit.Test;

public class MomentTest
{
	/** Braking torque 1 from t=3 stops the disk at 6.5 s and the ring at 10 s; the rods end at 2.5 and 0.625 rad/s. */
	@Test
	public void inertia() throws Exception
	{
		Moment a=start(new Moment());
		assertEquals(3.5*3+3.5*3.5/2,a.fdisk.f(7),0.02);
		assertEquals(a.fdisk.f(7),a.fdisk.f(14),0.02);
		assertTrue(a.fring.f(9)<a.fring.f(10)-0.01);
		assertEquals(3.5*3+3.5*7/2,a.fring.f(14),0.02);
		assertEquals(2.5,a.fcenter.f(9)-a.fcenter.f(8),0.02);
		assertEquals(0.625,a.fedge.f(9)-a.fedge.f(8),0.005);
		stop(a);
	}

	/** The rod scene stops itself at its run length of 10 s; its clock is run 20 times faster here. */
	@Test
	public void rodSceneStops() throws Exception
	{
		Moment a=start(new Moment());
		PhysScene2d rod=a.getScene2();
		Field f=PhysScene2d.class.getDeclaredField("sp");
		f.setAccessible(true);
		FlexibleTimeProcessor sp=(FlexibleTimeProcessor)f.get(rod);
		sp.setTimeScale(20);
		rod.start();
		Thread.sleep(1500);
		double t=sp.getCurrentTime();
		assertEquals(10.3,t,0.4);
		Thread.sleep(200);
		assertEquals(t,sp.getCurrentTime(),0);
		stop(a);
	}
}
