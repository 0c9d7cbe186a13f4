package ccs.phys.mdfw;

import static org.junit.Assert.*;
import org.junit.Test;

import ccs.math.Vector2D;
import ccs.phys.mdfw.plane.Particle2D;
import ccs.phys.mdfw.plane.PeriodicBoundaryCell2D;
import ccs.phys.mdfw.plane.SystemCell2D;

public class MDFrameworkTest
{
	/** Two spheres moving side by side never meet, so the first event after t=14.1 is the second one leaving at x=10. */
	@Test
	public void hardSpheresWithEqualVelocitiesNeverCollide()
	{
		SystemCell2D cell = PeriodicBoundaryCell2D.getSystemCell(10.0, 1);
		cell.addParticle(new Particle2D(new Vector2D(1, 1), new Vector2D(0.5, 0), 1, 1));
		cell.addParticle(new Particle2D(new Vector2D(2.5, 1), new Vector2D(0.5, 0), 1, 1));
		MDHS md = new MDHS(cell){};
		while(md.getCurrentTime() < 15)
		{
			md.step();
		}
		assertEquals(15, md.getCurrentTime(), 1e-5);
		assertEquals(0, md.getCollisionNumber());
	}

	/** A matrix with unset pairs copies; the copied pair gives the same energy. */
	@Test
	public void matrixCopyKeepsUnsetPairs()
	{
		SystemCell2D cell = PeriodicBoundaryCell2D.getSystemCell(10.0, 1);
		for(int i=0; i<3; i++)
		{
			cell.addParticle(new Particle2D(new Vector2D(1 + 1.2 * i, 1), new Vector2D(), 1, 1));
		}
		Particle[] ps = cell.getParticles();
		PairPotentialMatrix m = new PairPotentialMatrix(3);
		m.setPotential(1, 0, new LJPotential(1, 1, 2));
		PairPotential copy = m.getCopy();
		Vector2D zero = new Vector2D();
		assertEquals(m.getPotential(ps[0], ps[1], zero), copy.getPotential(ps[0], ps[1], zero), 0);
	}

	/** Unequal masses: no total momentum is left and sum(m v^2)/(dN) is the temperature. */
	@Test
	public void velocityDistributeRemovesMomentum()
	{
		Particle[] ps = {
			new Particle2D(new Vector2D(1, 1), new Vector2D(), 1, 1),
			new Particle2D(new Vector2D(2, 2), new Vector2D(), 1, 2),
			new Particle2D(new Vector2D(3, 3), new Vector2D(), 1, 5)};
		UMD.velocityDistribute(ps, 0.8);
		Vector2D p = new Vector2D();
		double sum = 0;
		for(Particle q : ps)
		{
			p.adds(q.getVel().mult(q.getMass()));
			sum += q.getMass() * q.getVel().getSquare();
		}
		assertEquals(0, p.getLength(), 1e-12);
		assertEquals(0.8, sum / 6, 1e-12);
	}
}
