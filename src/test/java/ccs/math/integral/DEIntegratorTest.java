/*
 * Checks the double-exponential integrator on the tail of an r^-12 potential beyond 2. The result
 * must match 2 pi r^-11 integrated from 2 outward, which is 2 pi 2^-10 / 10.
 */
package ccs.math.integral;

import static org.junit.Assert.*;
import org.junit.Test;
import ccs.math.*;
import ccs.phys.mdfw.UMD;

public class DEIntegratorTest
{
	@Test
	public void softCoreTailCorrection()
	{
		// as SoftCorePotential: tail of r^-12 beyond the cutoff 2, sigma 1
		AFunction pot=new AFunction(){ public double f(double r){ return Math.pow(r,-12); } };
		DEIntegrator it=new DEIntegrator(0.01);
		double p2=it.range(new Vector1D(2),100000.0,0).operate(UMD.getRadialIntegrandFunction(pot,2));
		assertEquals(2*Math.PI*Math.pow(2,-10)/10,p2,1e-12);
	}
}
