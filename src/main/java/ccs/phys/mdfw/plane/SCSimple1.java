/*
 * Sets up and runs a two-dimensional Lennard-Jones fluid held at a set temperature. main passes
 * step size, temperature, density, unit count and subcell size to getMD. getMD sizes a periodic
 * cell from the density, fills it from a square lattice with random velocities through
 * initParticles2, and pairs an LJ force calculator with a Gear5Integrator. observer then attaches
 * the projector, a benchmark and the thermodynamic monitors, and addNoseHoover installs a
 * Nose-Hoover controller with its own monitors before the run starts.
 */
package ccs.phys.mdfw.plane;

import ccs.math.MathUtil;
import ccs.math.MathVector;
import ccs.math.Vector2D;
import ccs.math.geometry.SimpleLatticeMaker;
import ccs.phys.mdfw.CPSimulationSystem;
import ccs.phys.mdfw.DefaultForceCalculator;
import ccs.phys.mdfw.ForceCalculator;
import ccs.phys.mdfw.Gear5Integrator;
import ccs.phys.mdfw.LJPotential;
import ccs.phys.mdfw.SystemObserver;
import ccs.phys.mdfw.SystemProcessor;
import ccs.phys.mdfw.UMD;
import ccs.phys.mdfw.controller.NVTNoseHooverEnsemble;
import ccs.phys.mdfw.observer.ConservationEnsembleMonitor;
import ccs.phys.mdfw.observer.MonitorFrame;
import ccs.phys.mdfw.observer.PotentialMonitor;
import ccs.phys.mdfw.observer.Projector;
import ccs.phys.mdfw.observer.SimulationBenchMark;
import ccs.phys.mdfw.observer.TemperatureMonitor;
import ccs.phys.mdfw.observer.ThermalVariableMonitor;
import ccs.phys.mdfw.observer.TotalEnergyMonitor;

public class SCSimple1{

	public static void main(String args[]){
		double h = 0.0025;
		double temp = 1.0;
		double density = 0.80;
		int unitNum = 13;
		double subcellSize = 3.2;

		CPSS2D md = getMD(h, temp, density, unitNum, subcellSize);
		observer(md, md.getProcessor().getForceCalculator(), temp);
		System.out.println(md.getInfo());
		md.start();
	}

	public static CPSS2D getMD(double h,
				double temp,
				double density,
				int unitNum,
				double subcellSize){

		double full 	= UMD2D.getHexagonalSize(density, unitNum);

		// A negative subcellSize gives one subcell spanning the whole cell.
		if(subcellSize < 0){
			subcellSize = full;
		}
		// Truncation keeps each subcell at least subcellSize wide: a 16.0 cell with subcellSize
		// 3.2 gives snum = 5. subcellSize must not exceed full, or snum is 0.
		int snum 		= (int) (full / subcellSize);

		System.out.println("Size:"+full+"  subcell:"+full / snum);
		SystemCell2D cell	= PeriodicBoundaryCell2D.getSystemCell(full, snum);
		initParticles2(cell, density, unitNum, temp);

		LJPotential potential 	= new LJPotential(1, 1, 2);
		// With one subcell the cutoff is half the box; otherwise it is one subcell width, so it
		// never exceeds a subcell.
		if(snum == 1){
			potential.setCutoffLength(full / 2);
		}else{
			potential.setCutoffLength(full / snum);
		}

		ForceCalculator force = new DefaultForceCalculator(cell, potential);
		SystemProcessor integrator = new
		 	Gear5Integrator(cell, force, h);

		return new CPSS2D(cell, integrator, h);
	}

	static void observer(CPSS2D md, ForceCalculator potential, double temp){
		// The projector and thermodynamic monitors sample every 4 steps; the benchmark samples
		// every 500.
		int it = 4;
		Projector ob = new Projector();
		ob.setObservationInterval(it);
		md.addObserver(ob);

		SystemObserver bench =
			new SimulationBenchMark();
		bench.setObservationInterval(500);
		md.addObserver(bench);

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
		addNoseHoover(md, temp, monitor);
	}

	private static void addNoseHoover(CPSimulationSystem md, double temp, MonitorFrame monitor){
		NVTNoseHooverEnsemble nose =
					 new NVTNoseHooverEnsemble(
					 	temp, 3);
		nose.setS(10);
		md.setEnsembleController(nose);

		ConservationEnsembleMonitor cem =
				new ConservationEnsembleMonitor(nose);
		// The ensemble monitors sample every step.
		cem.setObservationInterval(1);
		md.addObserver(cem);

		ThermalVariableMonitor tvm =
				new ThermalVariableMonitor(nose);
		tvm.setObservationInterval(1);
		md.addObserver(tvm);

		// monitor may be null: the observers stay registered with md but are not added to any
		// frame.
		if(monitor != null){
			monitor.addMonitor(cem);
			monitor.addMonitor(tvm);
		}
	}


	/**
	 * Two particles at rest, 1.2 apart along y = 3.0.
	 */
	static void initParticles0(SystemCell2D cell){
		Vector2D pos = new Vector2D(2.1, 3.0);
		Vector2D dum = new Vector2D(0, 0);

		Particle2D p1 = new Particle2D(pos.getCopy(), dum.getCopy(), 1, 1);
		cell.addParticle(p1);
		pos.set(3.3, 3.0);

		Particle2D p2 = new Particle2D(pos.getCopy(), dum.getCopy(), 1, 1);
		cell.addParticle(p2);
	}

	/**
	 * Three particles, all moving at (1, 0).
	 */
	static void initParticles1(SystemCell2D cell){
		Vector2D pos = new Vector2D(3.0, 3.0);
		Vector2D dum = new Vector2D(1, 0);

		Particle2D p1 = new Particle2D(pos.getCopy(), dum.getCopy(), 1, 1);
		cell.addParticle(p1);
		pos.set(4.2, 3.0);

		Particle2D p2 = new Particle2D(pos.getCopy(), dum.getCopy(), 1, 1);
		cell.addParticle(p2);
		pos.set(5.0, 3.6);

		Particle2D p3 = new Particle2D(pos.getCopy(), dum.getCopy(), 1, 1);
		cell.addParticle(p3);
	}

	static void initParticles2(SystemCell2D cell, double density, int unitNum, double temp){
		Vector2D size = (Vector2D) cell.getSize();
		MathVector centerPos = size.mult(0.5);

		double full 	= size.v(0);
		double half 	= full * 0.5;
		// The particle count is volume times density, truncated. Rounding the square root down and
		// adding one makes pnum * pnum larger than num. Example: a 16 by 16 cell at density 0.8
		// gives num = 204 and pnum = 15, so there are 225 sites spaced 16 / 15 * 0.99 apart.
		int num = (int)(UMD.getVolume(size) * density);
		int pnum = (int)(Math.pow(num, 0.5)) + 1;

		MathVector[] lattice =
			new SimpleLatticeMaker(2, full / pnum * 0.99, pnum).getLattice();

		// Only the first num sites are used, and each one is shifted by half the cell size before
		// it becomes a particle position.
		for (int i = 0; i < num; i++) {
			lattice[i].adds(centerPos);
			double d = 1.0 + MathUtil.regRandom() / 6.0;

			if (d < 0.5)
				d = 1.0 + d;
			d = 1.0;
			Particle2D curParticle =
				new Particle2D(new Vector2D(lattice[i]),
					new Vector2D(),
					d,
					d * d);
			cell.addParticle(curParticle);
		}

		System.out.println("Num = " + cell.getParticles().length);
		System.out.println("Density = " + cell.getParticles().length / UMD.getVolume(size)+" ");
		UMD.randomVelocity(cell.getParticles(), Math.sqrt(temp * 3));
	}
}
