/*
 * Runs the first scene's search for 400 steps with no delay and reads the final path time from its
 * label.
 */
package phys.applets.light1;

import static org.junit.Assert.*;
import static phys.AppletTestSupport.*;

import org.junit.Test;

public class MCLightTest
{
	/** Unweighted 3 points: the path time falls from 0.8250 to 0.8168. */
	@Test
	public void leastTime() throws Exception
	{
		MCLight a=start(new MCLight());
		a.system1.interval(0);
		a.system1.limit(400);
		press(a.system1,"start");
		// join waits for the run to end, so the label holds the final value.
		a.system1.thread.join();
		// "lightPath : " is 12 characters, cut off before parsing.
		assertEquals(0.8168,Double.parseDouble(label(a,"lightPath : ").substring(12)),0.0005);
		stop(a);
	}
}
