/*
 * Checks the potentials of grad1 at (1,0) after each pick, the checkbox text, and the plotter
 * added by ticking it.
 */
package phys.applets.grad1;

import static org.junit.Assert.*;
import static phys.AppletTestSupport.*;

import ccs.math.Vector2D;

import org.junit.Test;

public class GradientAppletTest
{
	/** Rescaled potentials; checkbox labels from the bundle; "Show flow" adds the arrows. */
	@Test
	public void potentials() throws Exception
	{
		GradientApplet a=start(new GradientApplet());
		Vector2D p=new Vector2D(1,0);
		// Item 0 gives 2e^-0.2 ≈ 1.637 at (1,0).
		assertEquals(2*Math.exp(-0.2),a.data.getScalarFunction().f(p),1e-9);
		pick(a.func,1);
		assertEquals(0.5,a.data.getScalarFunction().f(p),1e-9);
		pick(a.func,4);
		assertEquals(0.7/3,a.data.getScalarFunction().f(p),1e-9);
		// The force's x part is -2 times the potential picked as item 4: -0.7 × 2/3.
		assertEquals(-0.7*2/3,a.data.getForceFunction().f(p).v(0),1e-3);
		assertEquals("Show flow",a.data.cflux.getLabel());
		tick(a.data.cflux,true);
		assertEquals(3,a.layer.getPlotters().length);
		stop(a);
	}
}
