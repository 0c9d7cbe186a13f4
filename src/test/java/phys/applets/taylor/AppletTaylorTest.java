package phys.applets.taylor;

import static org.junit.Assert.*;
import static phys.AppletTestSupport.*;

import ccs.math.MathVector;

import org.junit.Test;

public class AppletTaylorTest
{
	/** sin of order 3 is x-x^3/6; exp of order 20 matches on [-5,5]; log(1+x) of order 20 breaks away past 1. */
	@Test
	public void series() throws Exception
	{
		AppletTaylor a=start(new AppletTaylor());
		pick(a.rank,3);
		for(MathVector v:a.edata.getArray(null)) assertEquals(v.v(0)-Math.pow(v.v(0),3)/6,v.v(1),1e-9);
		pick(a.func,2);
		pick(a.rank,20);
		for(MathVector v:a.edata.getArray(null)) assertEquals(Math.exp(v.v(0)),v.v(1),1e-4+1e-5*Math.exp(v.v(0)));
		pick(a.func,3);
		MathVector[] p=a.edata.getArray(null);
		assertEquals(Math.log(1+p[40].v(0)),p[40].v(1),1e-6);
		assertTrue(Math.abs(p[79].v(1)-Math.log(1+p[79].v(0)))>1);
		stop(a);
	}
}
