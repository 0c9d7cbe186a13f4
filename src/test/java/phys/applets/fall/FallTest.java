/*
 * Checks Fall's solved velocity curves and their re-solve when k changes, then finds the red
 * ball's pixel centre before and after a run of the animation.
 */
package phys.applets.fall;

import static org.junit.Assert.*;
import static phys.AppletTestSupport.*;

import ccs.comp.BufferedCanvas;
import ccs.math.MathVector;

import java.awt.Color;
import java.awt.Point;

import org.junit.Test;

public class FallTest
{
	/** Drag levels off at -mg/k, a new k re-solves the plot, and the red ball falls from (4,0) when started. */
	@Test
	public void fall() throws Exception
	{
		Fall a=start(new Fall());
		assertEquals(-61.9,a.airFallFunc.f(10),0.1);
		assertEquals(-98,a.airFallFunc.f(120),0.1);
		// -1176 is -9.8 × 120: the free-fall line never levels off.
		assertEquals(-1176,a.freeFallFunc.f(120),1e-9);
		a.ck.setValue(0.2);
		MathVector[] p=a.tdata.getArray(a.glayer.getSamplingRange());
		assertEquals(120,p[p.length-1].v(0),1e-9);
		// -49 is half of the -98 limit reached above with the starting k.
		assertEquals(-49,p[p.length-1].v(1),0.1);
		BufferedCanvas cv=all(a,BufferedCanvas.class).get(0);
		Point p0=find(shot(cv),Color.red);
		// m is half the shorter canvas side; the expected centre is 4 × 0.02 × m right of the
		// middle and 0.95 × m above it.
		int m=Math.min(cv.getWidth(),cv.getHeight())/2;
		assertEquals(cv.getWidth()/2+4*0.02*m,p0.x,1);
		assertEquals(cv.getHeight()/2-0.95*m,p0.y,1);
		press(a,"start");
		Thread.sleep(1500);
		press(a,"stop");
		Point p1=find(shot(cv),Color.red);
		assertEquals(p0.x,p1.x,1);
		// Screen y grows downward, so a larger y means the ball dropped while x stayed put.
		assertTrue(p1.y>p0.y+10);
		stop(a);
	}
}
