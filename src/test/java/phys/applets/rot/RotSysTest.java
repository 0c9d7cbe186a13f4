package phys.applets.rot;

import static org.junit.Assert.*;
import static phys.AppletTestSupport.*;

import ccs.comp.BufferedCanvas;
import ccs.math.MathVector;
import ccs.math.Vector1D;

import java.awt.Color;

import org.junit.Test;

public class RotSysTest
{
	/** At t=2/speed the axes have turned 0.8 rad, and the ball seen from the rotating frame is off its straight line;
	 * ticking "Ball" puts that ball at the foot of the rotating frame's y axis. */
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
		BufferedCanvas cv=all(a,BufferedCanvas.class).get(0);
		int m=Math.min(cv.getWidth(),cv.getHeight())/2,px=cv.getWidth()/2+(int)(1.2*0.4*m)+3,py=cv.getHeight()/2+(int)(0.4*m);
		assertNotEquals(Color.blue.getRGB(),shot(cv).getRGB(px,py));
		tick(a.bgo,true);
		assertEquals(Color.blue.getRGB(),shot(cv).getRGB(px,py));
		stop(a);
	}
}
