package phys.applets.union;

import static org.junit.Assert.*;
import static phys.AppletTestSupport.*;

import ccs.math.MathVector;

import org.junit.Test;

public class UnionTest
{
	/** Normal modes with periods 6.35 s and 5.35 s; the swing has passed to x2 at 17 s; a new time resizes the plots. */
	@Test
	public void modes() throws Exception
	{
		Union a=start(new Union());
		assertEquals(0.2,a.funcs[3].f(2*Math.PI/Math.sqrt(0.98)),0.002);
		assertEquals(0.2,a.funcs[2].f(2*Math.PI/Math.sqrt(1.38)),0.002);
		double m1=0,m2=0;
		for(double t=16;t<18;t+=0.01){
			m1=Math.max(m1,Math.abs(a.funcs[0].f(t)));
			m2=Math.max(m2,Math.abs(a.funcs[1].f(t)));
		}
		assertTrue(m1<0.03&&m2>0.17);
		a.ct.setValue(60);
		MathVector[] p=a.data1.getArray(a.layer1.getSamplingRange());
		assertEquals(60,p[p.length-1].v(0),1e-9);
		assertEquals(60,a.layerAdd.getActiveRange().end(0),1e-9);
		stop(a);
	}
}
