/*
 * Builds small two-dimensional Lennard-Jones runs in a periodic cell and starts one of them. main
 * takes the SHAKE-constrained setup from getShakeMD, attaches monitors through observer, prints
 * the system info and then starts the run. getMD and getShakeMD follow the same steps: make a
 * periodic cell with one subcell, fill it with the five particles of initParticles1, put an LJ
 * potential cut off at half the cell into a DefaultForceCalculator, and hand that calculator to an
 * integrator.
 */
package ccs.phys.mdfw.plane;

import ccs.math.Vector2D;
import ccs.phys.mdfw.ArrayBinaryConstraints;
import ccs.phys.mdfw.DefaultForceCalculator;
import ccs.phys.mdfw.ForceCalculator;
import ccs.phys.mdfw.LJPotential;
import ccs.phys.mdfw.ShakeIntegrator;
import ccs.phys.mdfw.SystemProcessor;
import ccs.phys.mdfw.VerletIntegrator;
import ccs.phys.mdfw.observer.MonitorFrame;
import ccs.phys.mdfw.observer.PotentialMonitor;
import ccs.phys.mdfw.observer.Projector;
import ccs.phys.mdfw.observer.TemperatureMonitor;
import ccs.phys.mdfw.observer.TotalEnergyMonitor;

public class ProcTest{

	public static void main(String[] args){
		CPSS2D md = getShakeMD();
		// The force calculator is read back from the processor, so the potential monitor uses the
		// same one as the integrator.
		observer(md, md.getProcessor().getForceCalculator());
		System.out.println(md.getInfo());
		md.start();
	}

	public static CPSS2D getMD(){
		double h = 0.002;
		double full 		= 10.0;
		int snum 			= 1;
		SystemCell2D cell	= PeriodicBoundaryCell2D.getSystemCell(full, snum);
		initParticles1(cell);

		LJPotential potential 	= new LJPotential(1, 1, 2);
		// With a single subcell (snum = 1) the cutoff is half the box side, here 5.0.
		potential.setCutoffLength(full / 2);

		ForceCalculator force = new DefaultForceCalculator(cell, potential);
		SystemProcessor integrator = new VerletIntegrator(cell, force, h);

		return new CPSS2D(cell, integrator, h);
	}

	/**
	 * Differs from getMD in its smaller step (0.001), its 8.0 cell and its ShakeIntegrator, which
	 * holds particles 0, 1 and 2 at a mutual distance of 1.2.
	 */
	public static CPSS2D getShakeMD(){
		double h = 0.001;
		double full 		= 8.0;
		int snum 			= 1;
		SystemCell2D cell	= PeriodicBoundaryCell2D.getSystemCell(full, snum);
		initParticles1(cell);
		// Particle 2 starts at the apex of the equilateral triangle that the three constraints make.
		((Vector2D)cell.getParticles()[2].getPos()).set(3.6, 3.0 + 0.6 * Math.sqrt(3));

		// The constraint table is sized from the cell's particle count, so it has to be built
		// after initParticles1 has added the particles.
		ArrayBinaryConstraints cons = new ArrayBinaryConstraints(cell.getParticleNumber());
		// Particles 0 and 1 already start 1.2 apart, at x = 3.0 and x = 4.2.
		cons.setDistance(0,1, 1.2);
		cons.setDistance(1,2, 1.2);
		cons.setDistance(0,2, 1.2);

		LJPotential potential 	= new LJPotential(1, 1, 2);
		potential.setCutoffLength(full / 2);

		ForceCalculator force = new DefaultForceCalculator(cell, potential);
		SystemProcessor integrator = new ShakeIntegrator(cell, force, cons, h);

		return new CPSS2D(cell, integrator, h);
	}

	static void observer(CPSS2D md, ForceCalculator potential){
		int it = 40;
		// The Projector is only registered as an observer; the MonitorFrame shows just the three
		// monitors added below, each sampling every 40 steps.
		Projector ob = new Projector();
		ob.setObservationInterval(it);
		md.addObserver(ob);

		TemperatureMonitor tm = new TemperatureMonitor();
		tm.setObservationInterval(it);
		md.addObserver(tm);
		PotentialMonitor pm = new PotentialMonitor(potential);
		pm.setObservationInterval(it);
		md.addObserver(pm);
		TotalEnergyMonitor em = new TotalEnergyMonitor();
		em.setObservationInterval(it);
		md.addObserver(em);

		MonitorFrame monitor = new MonitorFrame(md);
		monitor.addMonitor(pm);
		monitor.addMonitor(tm);
		monitor.addMonitor(em);
	}

	/**
	 * Two particles at rest, 2.2 apart along y = 3.0.
	 */
	static void initParticles0(SystemCell2D cell){
		Vector2D pos = new Vector2D(1.1, 3.0);
		Vector2D dum = new Vector2D(0, 0);

		Particle2D p1 = new Particle2D(pos.getCopy(), dum.getCopy(), 1, 1);
		cell.addParticle(p1);
		pos.set(3.3, 3.0);

		Particle2D p2 = new Particle2D(pos.getCopy(), dum.getCopy(), 1, 1);
		cell.addParticle(p2);
	}

	/**
	 * Five particles, all moving at (0.1, 0); the first three lie on y = 3.0, 1.2 apart. Because
	 * pos is reset after each add, each particle is given pos.getCopy() rather than pos itself.
	 */
	static void initParticles1(SystemCell2D cell){
		Vector2D pos = new Vector2D(3.0, 3.0);
		Vector2D dum = new Vector2D(0.1, 0.0);

		Particle2D p1 = new Particle2D(pos.getCopy(), dum.getCopy(), 1, 1);
		cell.addParticle(p1);
		pos.set(4.2, 3.0);

		Particle2D p2 = new Particle2D(pos.getCopy(), dum.getCopy(), 1, 1);
		cell.addParticle(p2);
		pos.set(5.4, 3.0);

		Particle2D p3 = new Particle2D(pos.getCopy(), dum.getCopy(), 1, 1);
		cell.addParticle(p3);
		pos.set(7.0, 1.6);

		Particle2D p4 = new Particle2D(pos.getCopy(), dum.getCopy(), 1, 1);
		cell.addParticle(p4);
		pos.set(2.0, 4.0);

		Particle2D p5 = new Particle2D(pos.getCopy(), dum.getCopy(), 1, 1);
		cell.addParticle(p5);
	}

}
