package phys.applets.light;

import static org.junit.Assert.*;
import static phys.AppletTestSupport.*;

import java.util.Locale;

import org.junit.Test;

public class MCLightTest
{
	static double run(BaseScene s,int n) throws Exception
	{
		s.interval(0);
		s.limit(n);
		press(s,"start");
		s.thread.join();
		return Double.parseDouble(label(s,"light path : ").substring(13).replace(',','.'));
	}
	/** With n=1.5 the path time falls from 0.8839 to 0.8672, read right in a locale with a decimal comma;
	 * 9 points settle near 0.9220. */
	@Test
	public void leastTime() throws Exception
	{
		MCLight a=start(new MCLight());
		Locale l=Locale.getDefault();
		Locale.setDefault(Locale.GERMANY);
		try{
			assertEquals(0.8672,run(a.system1,400),0.0005);
		}finally{
			Locale.setDefault(l);
		}
		assertEquals(0.9220,run(a.system2,4000),0.002);
		stop(a);
	}
}
