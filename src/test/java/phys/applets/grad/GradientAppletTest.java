/*
 * Picks each potential in turn, checks the force field at a point, then counts the 2D view's
 * plotters before and after the flow checkbox is ticked.
 */
package phys.applets.grad;

import static org.junit.Assert.*;
import static phys.AppletTestSupport.*;

import ccs.math.MathVector;
import ccs.math.Vector2D;

import org.junit.Test;

public class GradientAppletTest
{
	/**
	 * The pick comes first, so the force read is the one for item i.
	 */
	static void force(GradientApplet a,int i,double x,double y,double fx,double fy)
	{
		pick(a.func,i);
		MathVector v=a.data.getForceFunction().f(new Vector2D(x,y));
		assertEquals(fx,v.v(0),1e-3);
		assertEquals(fy,v.v(1),1e-3);
	}
	/** Flow -grad(phi) points downhill for each pick; ticking "Show flow" adds the arrows to the 2D view. */
	@Test
	public void flow() throws Exception
	{
		GradientApplet a=start(new GradientApplet());
		// 0.4 × 2.5 × e^-0.2 ≈ 0.819 is the expected x force at (1,0).
		force(a,0,1,0,0.4*2.5*Math.exp(-0.2),0);
		force(a,1,1,0,1,0);
		force(a,3,Math.PI/4,0,1,0);
		assertEquals(1,a.data.getScalarFunction().f(new Vector2D(Math.PI,-Math.PI)),1e-9);
		force(a,4,1,1,-0.5,0.5);
		// Before "Show flow" is ticked the view holds two plotters; the tick adds a third.
		assertEquals(2,a.glayer.getPlotters().length);
		tick(a.data.cflux,true);
		assertEquals(3,a.glayer.getPlotters().length);
		stop(a);
	}
}
