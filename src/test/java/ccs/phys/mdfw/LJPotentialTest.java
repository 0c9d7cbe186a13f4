/*
 * Checks an LJPotential with minimum -1 at distance 2^(1/6), where the force is zero. Beyond the
 * cutoff 3, force and potential are both exactly zero, and the tail correction equals 8 pi
 * (3^-10/10 - 3^-4/4), the integral of 2 pi r 4(r^-12 - r^-6) from 3 outward.
 */
package ccs.phys.mdfw;

import static org.junit.Assert.*;
import org.junit.Test;

import ccs.math.Vector2D;
import ccs.phys.mdfw.plane.Particle2D;

public class LJPotentialTest
{
	@Test
	public void minimumCutoffAndTailCorrection()
	{
		LJPotential lj = new LJPotential(1, 1, 2);
		lj.setCutoffLength(3);
		Particle2D p1 = new Particle2D(new Vector2D(0, 0), new Vector2D(), 1, 1);
		Particle2D p2 = new Particle2D(new Vector2D(0, 0), new Vector2D(), 1, 1);
		Vector2D offset = new Vector2D(-Math.pow(2, 1.0 / 6), 0);
		Vector2D f = new Vector2D();
		lj.getForce(p1, p2, offset, f);
		assertEquals(0, f.getLength(), 1e-12);
		// getLastPotential returns the potential from the latest getForce call, and getPotential
		// gives the same value directly.
		assertEquals(-1, lj.getLastPotential(), 1e-12);
		assertEquals(-1, lj.getPotential(p1, p2, offset), 1e-12);
		// 3.1 lies beyond the cutoff of 3.
		offset.set(0, 3.1);
		lj.getForce(p1, p2, offset, f);
		assertEquals(0, f.getLength(), 0);
		assertEquals(0, lj.getLastPotential(), 0);
		assertEquals(0, lj.getPotential(p1, p2, offset), 0);
		assertEquals(8 * Math.PI * (1 / (10 * Math.pow(3, 10)) - 1 / (4 * Math.pow(3, 4))), lj.getPotentialCorrection(), 1e-12);
	}
}
