package phys.applets.dvib;

import static org.junit.Assert.*;
import static phys.AppletTestSupport.*;

import ccs.comp.BufferedCanvas;
import ccs.math.MathVector;
import ccs.math.Vector1D;

import java.awt.Button;
import java.awt.Color;
import java.awt.Point;

import org.junit.Test;

public class DecreaseTest
{
	/** Undamped period 7.85 s; damped period 8.11 s with envelope 0.7e^-0.2t; the door leaf follows the damped angle;
	 * the door, ending first (t=9 at scale 3), leaves the spring running (scale 2). */
	@Test
	public void oscillations() throws Exception
	{
		Decrease a=start(new Decrease());
		assertEquals(0.7,a.sfunc.f(2*Math.PI/0.8),0.002);
		double w=Math.sqrt(0.64-0.04);
		assertEquals(0.7*Math.exp(-0.2*2*Math.PI/w),a.tfunc.f(2*Math.PI/w),0.002);
		MathVector v=Decrease.dr1.f(new Vector1D(0));
		assertEquals(-0.01-0.5*(1-Math.cos(0.7)),v.v(0),1e-6);
		assertEquals(0.5*Math.sin(0.7),v.v(1),1e-6);
		Decrease.cwd.setValue(9);
		for(Button b:all(a,Button.class)) if(b.getLabel().equals("start")) press(b.getParent(),"start");
		BufferedCanvas cv=all(a,BufferedCanvas.class).get(0);
		Thread.sleep(3300);
		Point p=find(shot(cv),Color.blue);
		Thread.sleep(400);
		assertNotEquals(p,find(shot(cv),Color.blue));
		stop(a);
	}
}
