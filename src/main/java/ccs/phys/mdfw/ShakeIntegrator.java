/*
 * Advances particles with Verlet integration, then applies SHAKE corrections so constrained pairs
 * keep their target distances. process runs the Verlet step first. shakeProcess then sweeps all
 * particle pairs up to five times, and each pair correction moves current positions along the
 * pair's separation from the previous step, which the Verlet integrator holds. The sweeps stop
 * once the summed correction drops below eps.
 */
package ccs.phys.mdfw;

import ccs.math.MathVector;

/**
 * SHAKE algorism implemented Verlet dynamics MDProcessor.
 *
 */
public class ShakeIntegrator implements MDProcessor, AnsynchronousVelocityProcessor {
    private VerletIntegrator verletIntegrator;
    private SystemCell systemCell;
    private double stepTime;
    private double eps; //for SHAKE convergent allowable difference 
    private BinaryConstraints constraints;
    private Particle[] particles;
    private MathVector calc1,calc2;

    public ShakeIntegrator(SystemCell systemCell, ForceCalculator forceCalculator,BinaryConstraints constraints,double stepTime) {
	this.verletIntegrator = new VerletIntegrator(systemCell,forceCalculator,stepTime);
	this.systemCell = systemCell;
	this.stepTime = stepTime;
	this.constraints = constraints;
	this.particles = systemCell.getParticles();
	calc1 = UMD.createVector(systemCell.getDimension());	    
	calc2 = UMD.createVector(systemCell.getDimension());
	// The default tolerance grows with cell size and particle count; a size vector of length 10
	// with 100 particles gives 0.00001*10*100 = 0.01.
	this.eps = 0.00001 * systemCell.getSize().getLength() * particles.length;
    }

    public SystemProcessor getCopy(SystemCell copyCell) {
	// eps is recomputed from the copy cell, so a value given to setEps is not carried over.
	return new ShakeIntegrator(copyCell, verletIntegrator.getForceCalculator().getCopy(copyCell),
						   constraints.getCopy(),stepTime);
    }
    public void setEps(double eps) {
	this.eps = eps;
    }
    /**
     * set step time
     */
    public void setTimeStep(double stepTime) {
	this.stepTime = stepTime;
	verletIntegrator.setTimeStep(stepTime);
    }
    /**
     * get velocity delay time
     */

    public double getVelocityDelayTime() {
	return verletIntegrator.getVelocityDelayTime();
    }

    public void setForceCalculator(ForceCalculator calculator) {
	verletIntegrator.setForceCalculator(calculator);
    }
    public ForceCalculator getForceCalculator() {
       return verletIntegrator.getForceCalculator();
    }
    
    public void init(SimulationSystem sys) {
	verletIntegrator.init(sys);
    }
    public void process() {
	verletIntegrator.process();
	//SHAKE
	shakeProcess();
    }
    private void shakeProcess() {
	double delta = 0.0000;
	// Runs at most five sweeps; if the tolerance is never met, the last sum per particle is
	// printed.
	for (int k=0;k<5;k++) {
	    delta = 0.0;
	    //SHAKE
	    for (int i=0;i<particles.length-1;i++) {
		for (int j=i+1;j<particles.length;j++) {
		    delta += constrainParicles(i,j);
		}
	    }
	    if (delta < eps) {
		return;
	    }
	    System.out.println("SHAKE loop "+k+": "+delta/particles.length +" /particle");
	}
	System.out.println("SHAKE : Max loop : "+delta/particles.length +" /particle");
    }

    private double constrainParicles(int index1,int index2) {
	double len = constraints.distance(index1,index2);
	// A distance of zero or less means the pair is unconstrained and contributes nothing.
	if (len <= 0) {
	    return 0;
	}

	MathVector pr1,pr2,nr1,nr2;
	pr1 =  verletIntegrator.getPreviousPosition(index1);
	pr2 =  verletIntegrator.getPreviousPosition(index2);
	nr1 = particles[index1].getPos();
	nr2 = particles[index2].getPos();
	double m1,m2,mm;
	m1 = particles[index1].getMass();
	m2 = particles[index2].getMass();
	mm = 1/m1 + 1/m2;
	systemCell.getNearestVector(pr2,pr1,calc1);
	systemCell.getNearestVector(nr2,nr1,calc2);

	// Solves A x^2 + B x + C = 0 for a scalar x, so that the new separation shifted by
	// x*(1/m1+1/m2) along the old separation has length len, taking the +sqrt root. For example,
	// when the new separation already has length len, C is 0, and with B positive the chosen root
	// is (-B+B)/(2A) = 0, so nothing moves.
	double A,B,C,d,x2;
	A =  mm*mm*calc1.getSquare();
	B = 2*mm*calc1.innerProduct(calc2);
	C = calc2.getSquare() - len * len;
	d = Math.sqrt(B*B - 4*A*C);
	x2 = (-B + d) * 0.5 / A;

	//apply to particles
	calc2.substitute(calc1);
	// calc2 took a copy of the old separation before calc1 is scaled in place, so both particles
	// move along the same direction, weighted by inverse mass and in opposite senses; the returned
	// length is the shift applied to the first particle.
	nr1.adds(calc1.mults(x2/m1));
	nr2.adds(calc2.mults(-x2/m2));

	//return correction vector length
	return calc1.getLength();
    }


    public String getInfo() {
	StringBuffer sb = new StringBuffer(UMD.dumpObjectName(this));
	sb.append(verletIntegrator.getInfo());
	return sb.toString();
    }
}
