package phys.applets.athrow;

import static org.junit.Assert.*;
import static phys.AppletTestSupport.*;

import ccs.math.RealRange;

import org.junit.Test;

public class AirThrowTest
{
	/** Vacuum: range 203.5, peak 42.7, 5.90 s; drag: lands near 144 m at 5.42 s, peak 35.8; y fixed to the vacuum peak. */
	@Test
	public void paths() throws Exception
	{
		AirThrow a=start(new AirThrow());
		assertEquals(5.90,AirThrow.tt,0.005);
		assertEquals(203.5,a.vfunc[0].f(AirThrow.tt),0.2);
		assertEquals(42.7,a.vfunc[1].f(AirThrow.tt/2),0.05);
		assertEquals(0,a.afunc[1].f(5.42),0.3);
		assertEquals(144,a.afunc[0].f(5.42),1);
		double peak=0;
		for(double t=0;t<5.4;t+=0.01) peak=Math.max(peak,a.afunc[1].f(t));
		assertEquals(35.8,peak,0.1);
		for(int i=0;i<2;++i){
			RealRange r=a.glayer.getActiveRange();
			assertEquals(AirThrow.ht,r.end(1)-r.pos(1),1e-6);
			assertTrue(r.end(0)>=203);
			press(a,"Update");
		}
		stop(a);
	}
}
