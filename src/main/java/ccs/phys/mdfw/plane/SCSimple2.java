/*
 * Builds and runs a two-dimensional molecular dynamics simulation in a periodic square cell. Every
 * pair of particles repels through a soft-core potential, and particles 0-1, 2-3, 4-5 and so on
 * are also tied by a harmonic spring. main passes fixed parameters to getMD, which sizes the cell,
 * places particles through initParticles2, fills a pair-potential matrix and wraps a Verlet
 * integrator in a CPSS2D. observer then attaches monitors and a temperature-scaling controller
 * before start. getMD must run first, because observer reads the force calculator held by the
 * integrator.
 */
package ccs.phys.mdfw.plane;

import ccs.math.MathUtil;
import ccs.math.MathVector;
import ccs.math.Vector2D;
import ccs.math.geometry.SimpleLatticeMaker;
import ccs.phys.mdfw.AdditivePairPotential;
import ccs.phys.mdfw.CRVerletIntegrator;
import ccs.phys.mdfw.DefaultForceCalculator;
import ccs.phys.mdfw.ForceCalculator;
import ccs.phys.mdfw.PairPotential;
import ccs.phys.mdfw.PairPotentialMatrix;
import ccs.phys.mdfw.Particle;
import ccs.phys.mdfw.SoftCorePotential;
import ccs.phys.mdfw.SystemObserver;
import ccs.phys.mdfw.SystemProcessor;
import ccs.phys.mdfw.UMD;
import ccs.phys.mdfw.controller.NVTScalingEnsemble;
import ccs.phys.mdfw.observer.MonitorFrame;
import ccs.phys.mdfw.observer.PotentialMonitor;
import ccs.phys.mdfw.observer.Projector;
import ccs.phys.mdfw.observer.SimulationBenchMark;
import ccs.phys.mdfw.observer.TemperatureMonitor;
import ccs.phys.mdfw.observer.TotalEnergyMonitor;

/**
 * Two-dimensional soft-core system in which particles are bonded in pairs.
 */
public class SCSimple2 {
    
    public static void main(String[] args) {
        double h = 0.003;
        double temp = 1.0;
        double density = 0.4;
        int unitNum = 12;
        double subcellSize = 3.2;

        CPSS2D md = getMD(h,temp,density,unitNum,subcellSize);
        System.out.println("get MD object");
        observer(md,md.getProcessor().getForceCalculator(),temp);
        System.out.println(md.getInfo());
        md.start();
    }
    
    public static CPSS2D getMD(double h,double temp,double density,int unitNum,double subcellSize){
        
        // Side of the square box for this density on a triangular lattice with unitNum units per
        // side: for density 0.4 and 12 units this is 12 * 1.699, about 20.39.
        double full = UMD2D.getHexagonalSize(density,unitNum);
        // A negative subcell size means one subcell spanning the whole box.
        if(subcellSize < 0) subcellSize = full;
        // Truncation keeps only whole subcells, so each real subcell is at least subcellSize wide:
        // 20.39 / 3.2 = 6.37 gives 6 subcells of about 3.40.
        int snum = (int)(full/subcellSize);
        System.out.println("Size:"+full+"  subcell:"+(full/snum));
        SystemCell2D cell = PeriodicBoundaryCell2D.getSystemCell(full,snum);
        // Particles must exist before the matrix is built, because its dimension comes from the
        // particle count.
        initParticles2(cell,density,unitNum,temp);
        
        SoftCorePotential softcore = new SoftCorePotential(1.0,2);
        LinearPotential linear = new LinearPotential(4.0,4.0);
        // Bonded pairs feel the soft-core repulsion plus the spring, summed by
        // AdditivePairPotential.
        AdditivePairPotential connection = new AdditivePairPotential(softcore,linear,2);
        int num = cell.getParticleNumber();
        PairPotentialMatrix potential = new PairPotentialMatrix(num);
        // each even particle i is bonded to particle i+1
        for(int i=0;i<num-1;i++){
            for(int j=i+1;j<num;j++){
                // Only the pair (i, i+1) with even i gets the bond, so each particle has at most
                // one partner: 166 particles give 83 bonds, and an odd count leaves the last
                // particle unbonded.
                if(j == i + 1 && i%2 == 0){
                    potential.setPotential(i,j,connection);
                }else{
                    potential.setPotential(i,j,softcore);
                }
            }
        }
        // With a single subcell the cutoff is half the box side; otherwise it equals the subcell
        // side, about 3.40 in the default run.
        if(snum == 1){
            potential.setCutoffLength(full/2);
        }else{
            potential.setCutoffLength(full/snum);
        }
        System.out.println("matrix finished");
        ForceCalculator force = new DefaultForceCalculator(cell,potential);
        System.out.println("force finished");
        // The integrator holds the force calculator, and observer later takes it back through
        // getProcessor.
        SystemProcessor integrator = new CRVerletIntegrator(cell,force,h);
        System.out.println("processor finished");
        return new CPSS2D(cell,integrator,h);
    }
    
    static void observer(CPSS2D md,ForceCalculator potential,double temp){
        // Projector and the three monitors sample every 4 steps, and the benchmark every 500.
        int it = 4;
        Projector ob = new Projector();
        ob.setObservationInterval(it);
        md.addObserver(ob);
        
        SystemObserver bench = new SimulationBenchMark();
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
        
        // The frame shows only the potential, temperature and total energy monitors; Projector and
        // the benchmark are registered as observers alone.
        MonitorFrame monitor = new MonitorFrame(md);
        monitor.addMonitor(pm);
        monitor.addMonitor(tm);
        monitor.addMonitor(em);
        
        // Scaling controller that holds the run at the same target temperature used for the
        // initial velocities.
        NVTScalingEnsemble nvt = new NVTScalingEnsemble(temp);
        md.setEnsembleController(nvt);
    }

    /**
     * two-dimensional.
     */
    static void initParticles2(SystemCell2D cell,double density,int unitNum,double temp){
        Vector2D size = (Vector2D)cell.getSize();
        MathVector centerPos = size.mult(0.5);
        double full = size.v(0);
        double half = full * 0.5;
        // Particle count is box area times density, truncated: 20.39^2 * 0.4 is about 166.
        int num = (int)(UMD.getVolume(size) * density);
        // Smallest square lattice side that holds num points: sqrt(166) truncates to 12, and
        // adding 1 gives 13, whose square 169 exceeds 166.
        int pnum = (int)Math.pow(num,0.5) + 1;
        // Spacing is full/pnum scaled by 0.99, about 1.553 in the default run.
        MathVector[] lattice = new SimpleLatticeMaker(2,full / pnum * 0.99,pnum).getLattice();
        for(int i=0;i<num;i++){
            // Each lattice point that is used is shifted by the box centre before it becomes a
            // particle position.
            lattice[i].adds(centerPos);
            double d = 1.0 + MathUtil.regRandom()/6.0;
            if(d < 0.5) d = 1.0 + d;
            d = 1.0;
            Particle2D curParticle = new Particle2D(new Vector2D(lattice[i]),new Vector2D(),d,d*d);
            cell.addParticle(curParticle);
        }
        System.out.println("Num = " + cell.getParticles().length);
        System.out.println("Density = " + cell.getParticles().length / UMD.getVolume(size) + " ");
        
        // Random velocities use the scale sqrt(3*temp), about 1.732 at temp 1.0.
        UMD.randomVelocity(cell.getParticles(),Math.sqrt(temp*3.0));
    }

    /**
     * Harmonic spring potential 0.5*st*(wd*r)^2 between bonded pairs.
     */
    static class LinearPotential implements PairPotential {
        /**
         * st is the spring strength; wd scales the separation before it is squared.
         */
        private double st,wd;
        /**
         * Energy from the latest getForce call, read back by getLastPotential.
         */
        private double lastPotential;
        
        /**
         * Scratch vector reused by getPotential, so that method allocates nothing per call.
         */
        private MathVector calc;
        LinearPotential(double st,double wd){
            this.st = st;
            this.wd = wd;
            calc = UMD.createVector(2);
        }

        public void getForce(Particle p1,Particle p2,MathVector offset,MathVector force){
            // Builds the separation p1 - p2 - offset directly in the output vector, which is then
            // rescaled in place.
            force.substitute(p1.getPos());
            force.subs(p2.getPos()).subs(offset);
            double distance = force.getLength() * wd;
            force.normalize();
            // Points from p1 toward p2 with magnitude st*wd times the scaled distance, st*wd^2*r,
            // the gradient of the potential below.
            force.mults(-st * wd * distance);
            // Worked example with st = wd = 4 and r = 0.5: scaled distance 2, force magnitude 32,
            // stored energy 8.
            lastPotential = 0.5 * distance * distance * st;
        }
        
        public double getLastPotential(){
            return lastPotential;
        }
        
        public double getPotential(Particle p1, Particle p2,MathVector offset) {
            calc.substitute(p1.getPos());
            calc.subs(p2.getPos()).subs(offset);
            double distance = calc.getLength() * wd;
            return 0.5 * distance * distance * st;
        }
        /**
         * Returns a negative value instead of a length, and both tail corrections below are zero.
         */
        public double getCutoffLength(){
            return -1.0;
        }
        public double getPotentialCorrection(){
            return 0.0;
        }
        public double getVirialCorrection(){
            return 0.0;
        }
        /**
         * A copy gets the same constants but its own scratch vector and a zero last energy.
         */
        public PairPotential getCopy(){
            return new LinearPotential(st,wd);
        }
        
        public String getInfo(){
            StringBuffer sb = new StringBuffer(UMD.dumpObjectName(this));
            return sb.toString();
        }        
    }    
}
