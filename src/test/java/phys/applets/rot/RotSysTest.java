package phys.applets.rot;

import static org.junit.Assert.*;
import static phys.AppletTestSupport.*;

import ccs.math.MathVector;
import ccs.math.Vector1D;

import org.junit.Test;

public class RotSysTest
{
	/** At t=2/speed the axes have turned 0.8 rad, and the ball seen from the rotating frame is off its straight line. */
	@Test
	public void frames() throws Exception
	{
		RotSys a=start(new RotSys());
		Vector1D t=new Vector1D(2/0.3);
		MathVector x=a.getRotation(0,0.12,1,0,1.2,0).f(t);
		assertEquals(1.2+Math.cos(0.8),x.v(0),1e-9);
		assertEquals(Math.sin(0.8),x.v(1),1e-9);
		MathVector b=a.new Rotation(-0.12,a.new LinearFunction(0,-1,0,0.3,0),1.2,0).f(t);
		assertEquals(1.2+Math.sin(0.8),b.v(0),1e-9);
		assertEquals(Math.cos(0.8),b.v(1),1e-9);
		tick(a.bgo,true);
		assertTrue(a.flag);
		stop(a);
	}
}
