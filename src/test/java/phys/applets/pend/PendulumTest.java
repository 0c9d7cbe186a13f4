package phys.applets.pend;

import static org.junit.Assert.*;
import static phys.AppletTestSupport.*;

import ccs.comp.BufferedCanvas;

import java.awt.Color;
import java.awt.Point;

import org.junit.Test;

public class PendulumTest
{
	/** Small-angle period 4.49 s, full one 4.52 s at 20 degrees; the red bob starts at (L sin20, L-L cos20). */
	@Test
	public void periods() throws Exception
	{
		Pendulum a=start(new Pendulum());
		double th=Math.toRadians(20);
		assertEquals(th,a.sfunc.f(2*Math.PI*Math.sqrt(5/9.8)),0.001);
		assertEquals(0,a.tfunc.f(2.25*4.5224),0.005);
		assertTrue(a.sfunc.f(2.25*4.5224)<-0.03);
		BufferedCanvas cv=all(a,BufferedCanvas.class).get(0);
		Point p=find(shot(cv),Color.red);
		int m=Math.min(cv.getWidth(),cv.getHeight())/2;
		assertEquals(cv.getWidth()/2+0.1*5*Math.sin(th)*m,p.x,1.5);
		assertEquals(cv.getHeight()/2-0.1*5*(1-Math.cos(th))*m,p.y,1.5);
		stop(a);
	}
}
