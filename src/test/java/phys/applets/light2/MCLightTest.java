/*
 * Same run as light1, but the label prefix is the bundle's text "light path : ".
 */
package phys.applets.light2;

import static org.junit.Assert.*;
import static phys.AppletTestSupport.*;

import org.junit.Test;

public class MCLightTest
{
	/** As light1; the label text comes from the bundle. */
	@Test
	public void leastTime() throws Exception
	{
		MCLight a=start(new MCLight());
		a.system1.interval(0);
		a.system1.limit(400);
		press(a.system1,"start");
		a.system1.thread.join();
		// substring(13) skips the 13 characters of "light path : ".
		assertEquals(0.8168,Double.parseDouble(label(a,"light path : ").substring(13)),0.0005);
		stop(a);
	}
}
