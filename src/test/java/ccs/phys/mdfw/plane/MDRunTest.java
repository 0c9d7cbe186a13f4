package ccs.phys.mdfw.plane;

import static org.junit.Assert.*;
import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Random;

import ccs.comp.ngraph.PlotContext2D;
import ccs.math.MathVector;
import ccs.math.Vector2D;
import ccs.phys.mdfw.ArrayBinaryConstraints;
import ccs.phys.mdfw.DefaultForceCalculator;
import ccs.phys.mdfw.ForceCalculator;
import ccs.phys.mdfw.LJPotential;
import ccs.phys.mdfw.Particle;
import ccs.phys.mdfw.ShakeIntegrator;
import ccs.phys.mdfw.SystemCell;
import ccs.phys.mdfw.controller.NVTNoseHooverEnsemble;
import ccs.phys.mdfw.controller.NVTScalingEnsemble;
import ccs.phys.mdfw.observer.MeanSquareDisp;
import ccs.phys.mdfw.observer.TemperatureMonitor;
import ccs.phys.mdfw.observer.TotalEnergyMonitor;

public class MDRunTest
{
	/** Replaces the programs' random start velocities with seeded ones, so each run is the same. */
	private static CPSS2D seeded(CPSS2D md)
	{
		Random r = new Random(1);
		Particle[] ps = md.getSystemCell().getParticles();
		for(int i=0; i<ps.length; i++)
		{
			((Vector2D)ps[i].getVel()).set(1.2 * r.nextGaussian(), 1.2 * r.nextGaussian());
		}
		return md;
	}

	private static double drift(CPSS2D md, int steps)
	{
		TotalEnergyMonitor em = new TotalEnergyMonitor();
		md.step();
		double e0 = em.calculateValue(md);
		double max = 0;
		for(int i=0; i<steps; i++)
		{
			md.step();
			max = Math.max(max, Math.abs(em.calculateValue(md) - e0));
		}
		return max;
	}

	@Test
	public void verletAndGearKeepTotalEnergy()
	{
		assertTrue(drift(ProcTest.getMD(), 1000) < 2e-4);
		// the bonded pairs of SCSimple2 without a thermostat: the bond force is minus the gradient of its energy
		assertTrue(drift(seeded(SCSimple2.getMD(0.003, 1.0, 0.4, 12, 3.2)), 500) < 0.5);
		assertTrue(drift(seeded(SCSimple1.getMD(0.0025, 1.0, 0.8, 13, 3.2)), 300) < 1.5e-3);
		// with the Nose-Hoover thermostat as SCSimple1 sets it, its extended energy is kept
		CPSS2D md = seeded(SCSimple1.getMD(0.0025, 1.0, 0.8, 13, 3.2));
		NVTNoseHooverEnsemble nose = new NVTNoseHooverEnsemble(1.0, 3);
		nose.setS(10);
		md.setEnsembleController(nose);
		md.step();
		double h0 = nose.getConservationValue();
		for(int i=0; i<300; i++)
		{
			md.step();
			assertEquals(h0, nose.getConservationValue(), 1.5e-3);
		}
		assertTrue(nose.getZeta() != 0);
	}

	/** The first Verlet step from rest of the force is r + v h + F h^2 / 2m. */
	@Test
	public void verletFirstStepFollowsTheForce()
	{
		CPSS2D md = ProcTest.getMD();
		Particle p = md.getSystemCell().getParticles()[0];
		ForceCalculator fc = md.getProcessor().getForceCalculator();
		fc.init(md.getSystemCell());
		fc.nextStep();
		Vector2D f = new Vector2D();
		fc.getForceForParticle(0, f);
		double x0 = p.getPos().v(0), v0 = p.getVel().v(0);
		md.step();
		assertTrue(f.x > 1);
		assertEquals(x0 + v0 * 0.002 + 0.5 * f.x * 0.002 * 0.002, p.getPos().v(0), 1e-9);
	}

	@Test
	public void shakeKeepsPairDistance()
	{
		SystemCell2D cell = PeriodicBoundaryCell2D.getSystemCell(8.0, 1);
		ProcTest.initParticles1(cell);
		ArrayBinaryConstraints cons = new ArrayBinaryConstraints(cell.getParticleNumber());
		cons.setDistance(0, 1, 1.2);
		LJPotential lj = new LJPotential(1, 1, 2);
		lj.setCutoffLength(4.0);
		CPSS2D md = new CPSS2D(cell, new ShakeIntegrator(cell, new DefaultForceCalculator(cell, lj), cons, 0.001), 0.001);
		Particle[] ps = cell.getParticles();
		for(int i=0; i<300; i++)
		{
			md.step();
			assertEquals(1.2, cell.getNearestLength(ps[0].getPos(), ps[1].getPos()), 1e-3);
		}
		assertTrue(Math.abs(cell.getNearestLength(ps[1].getPos(), ps[2].getPos()) - 1.2) > 1e-2);
		// ProcTest's triangle: all three sides stay at 1.2 from the first step on
		md = ProcTest.getShakeMD();
		ps = md.getSystemCell().getParticles();
		for(int i=0; i<300; i++)
		{
			md.step();
			for(int j=0; j<3; j++)
			{
				assertEquals(1.2, md.getSystemCell().getNearestLength(ps[j].getPos(), ps[(j+1)%3].getPos()), 1e-3);
			}
		}
	}

	@Test
	public void scalingThermostatHoldsTemperatureThroughCRVerlet()
	{
		CPSS2D md = seeded(SCSimple2.getMD(0.003, 1.0, 0.4, 12, 3.2));
		md.setEnsembleController(new NVTScalingEnsemble(0.5));
		TemperatureMonitor tm = new TemperatureMonitor();
		// long enough for the in-phase bond vibrations of the lattice start to die down
		for(int i=0; i<500; i++)
		{
			md.step();
		}
		assertEquals(0.5, tm.calculateValue(md), 1e-9);
		// one step without the thermostat starts from the rescaled velocities
		md.getProcessor().process();
		assertEquals(0.5, tm.calculateValue(md), 0.1);
	}

	@Test
	public void periodicCellWrapsAndFindsNearestImage()
	{
		SystemCell2D cell = PeriodicBoundaryCell2D.getSystemCell(10.0, 4);
		Particle2D p0 = new Particle2D(new Vector2D(0.3, 5.0), new Vector2D(), 1, 1);
		Particle2D p1 = new Particle2D(new Vector2D(9.9, 5.0), new Vector2D(), 1, 1);
		cell.addParticle(p0);
		cell.addParticle(p1);
		((Vector2D)p1.getPos()).set(10.1, 5.0);
		assertTrue(cell.applyBoundaryCondition(p1.getPos(), p1));
		cell.refreshParticles();
		assertEquals(0.1, p1.getPos().v(0), 1e-12);
		assertSame(cell.getSubCell(p1.getPos()), cell.getSubCells()[p1.getSubIndex()]);
		assertEquals(8, p1.getSubIndex());
		((Vector2D)p1.getPos()).set(9.6, 5.0);
		cell.refreshParticles();
		Vector2D v = new Vector2D();
		cell.getNearestVector(p0.getPos(), p1.getPos(), v);
		assertEquals(-0.7, v.x, 1e-12);
		// the pair meets through the wrapped neighbour: p0 is pushed to +x, p1 to -x
		ForceCalculator fc = new DefaultForceCalculator(cell, new LJPotential(1, 1, 2));
		fc.init(cell);
		Vector2D f0 = new Vector2D(), f1 = new Vector2D();
		fc.getForceForParticle(0, f0);
		fc.getForceForParticle(1, f1);
		double s6 = Math.pow(0.7, -6);
		assertEquals(24 * (2 * s6 * s6 - s6) / 0.7, f0.x, 1e-6);
		assertEquals(-f0.x, f1.x, 1e-9);
		assertEquals(4 * (s6 * s6 - s6), fc.getTotalPotential(), 1e-9);
		assertNull(cell.getSubCell(new Vector2D(10.0, 1.0)));
	}

	/** A rigid cell of one subcell meets each pair once; clearParticles empties it. */
	@Test
	public void singleSubcellRigidCell()
	{
		RigidCell2D cell = RigidCell2D.getRigidCell(10.0, 6.0, 1, 1);
		cell.addParticle(new Particle2D(new Vector2D(1.0, 1.0), new Vector2D(), 1, 1));
		cell.addParticle(new Particle2D(new Vector2D(2.5, 1.0), new Vector2D(), 1, 1));
		ForceCalculator fc = new DefaultForceCalculator(cell, new LJPotential(1, 1, 2));
		fc.init(cell);
		assertEquals(4 * Math.pow(1.5, -12) - 4 * Math.pow(1.5, -6), fc.getTotalPotential(), 1e-9);
		cell.clearParticles();
		assertEquals(0, cell.getParticleNumber());
	}

	/** About half of the particles still, the others moved by 0.5: the mean of |dr|^2, not (mean |dr|)^2. */
	@Test
	public void meanSquareDisplacementAveragesTheSquares()
	{
		CPSS2D md = SCSimple1.getMD(0.0025, 1.0, 0.8, 13, 3.2);
		Particle[] ps = md.getSystemCell().getParticles();
		MeanSquareDisp msd = new MeanSquareDisp(null, 1.0, 2);
		PlotContext2D plot = msd.getPlotContext();
		msd.prepare(md);
		msd.observe(md);
		for(int i=0; i<ps.length; i+=2)
		{
			((Vector2D)ps[i].getPos()).set(ps[i].getPos().v(0) + 0.5, ps[i].getPos().v(1));
		}
		msd.observe(md);
		MathVector[] v = plot.getPlotters()[0].getPlotData().getArray(null);
		assertEquals(0.25 * ((ps.length + 1) / 2) / ps.length, v[1].v(1), 1e-12);
	}

	/**
	 * The programs' periodic cell, with many subcells and with one, is written and read back after a step, as a
	 * remote getSystemCell() hands it on: the particles keep their positions and the copy still finds its pairs.
	 */
	@Test
	public void periodicCellIsWrittenAndReadBack() throws Exception
	{
		for(double subcell : new double[]{3.2, -1})
		{
			CPSS2D md = seeded(SCSimple1.getMD(0.0025, 1.0, 0.8, 13, subcell));
			md.step();
			SystemCell cell = md.getSystemCell();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			new ObjectOutputStream(bytes).writeObject(cell);
			SystemCell copy = (SystemCell)new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
			Particle[] ps = cell.getParticles(), cs = copy.getParticles();
			assertEquals(ps.length, cs.length);
			for(int i=0; i<ps.length; i++)
			{
				assertEquals(ps[i].getPos().v(0), cs[i].getPos().v(0), 0);
				assertEquals(ps[i].getPos().v(1), cs[i].getPos().v(1), 0);
			}
			LJPotential lj = new LJPotential(1, 1, 2);
			lj.setCutoffLength(3.0);
			ForceCalculator fc = new DefaultForceCalculator(cell, lj), fcopy = new DefaultForceCalculator(copy, lj);
			fc.init(cell);
			fcopy.init(copy);
			assertTrue(fc.getTotalPotential() < 0);
			assertEquals(fc.getTotalPotential(), fcopy.getTotalPotential(), 1e-9);
		}
	}
}
