package phys.applets.moment;

import static org.junit.Assert.*;
import static phys.AppletTestSupport.*;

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
}
