package phys.applets.fvib;

import static org.junit.Assert.*;
import static phys.AppletTestSupport.*;

import org.junit.Test;

public class ForceTest
{
	/** Free curve cos t; the forced one settles to period 2pi/0.8 and amplitude 0.2/sqrt(0.36^2+0.32^2). */
	@Test
	public void forced() throws Exception
	{
		Force a=start(new Force());
		assertEquals(1,a.sfunc.f(2*Math.PI),0.002);
		double max=0,T=2*Math.PI/0.8;
		for(double t=44;t<52;t+=0.01){
			max=Math.max(max,a.tfunc.f(t));
			assertEquals(a.tfunc.f(t),a.tfunc.f(t+T),0.002);
		}
		assertEquals(0.2/Math.sqrt(0.36*0.36+0.32*0.32),max,0.003);
		stop(a);
	}
}
