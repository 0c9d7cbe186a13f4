/*
 * Supplies the soft-core r^-12 pair force and energy, with an optional cutoff. Without a cutoff,
 * the force and potential are evaluated directly. Setting a cutoff or an array size rebuilds them
 * as grid tables over zero to the cutoff and computes tail corrections by numerical integration
 * beyond it. getForce and getPotential measure the separation as p1 minus p2 minus offset and give
 * zero beyond a positive cutoff.
 */
package ccs.phys.mdfw;

import ccs.math.AFunction;
import ccs.math.AGridArrayFunction;
import ccs.math.FunctionUtil;
import ccs.math.MathVector;
import ccs.math.Vector1D;
import ccs.math.integral.DEIntegrator;

/**
 * SoftCorePotential...r^^-12 Lennard-Jones potential core force
 * F(r) = 12/sigma * (sigma/r)^^13
 * U(r) = (r/sigma)^^-12
 * sigma ... diameter(span)
 */
public class SoftCorePotential implements CutoffPairPotential {
    private double sigma;
    private double head;
    private double cutoffDistance = -1; //if cutoffDistance = or < 0,no cutoff 
    private double potentialCorrection = 0;
    private double virialCorrection = 0; 
    /**
     * Set by each getForce call and read through getLastPotential, so it refers only to the most
     * recent pair.
     */
    private double lastPotential;
    private MathVector calc;
    private int arraySize = 40000;

    private AFunction forceFunction;
    private AFunction potentialFunction;

    private class SoftCoreForceFunction extends AFunction {
	/**
	 * f(r)
	 * r> 0
	 */
	public double f(double  distance) {
	    // With sigma 1 and distance 1 this gives 12; the value equals minus the derivative of the
	    // potential function below.
	    double rr = sigma/distance;
	    return head * Math.pow(rr,13.0);
	}

    }
    private class SoftCorePotentialFunction extends AFunction {
	/**
	 * f(r)
	 * r> 0
	 */
	public double f(double distance) {
	    double rr = sigma/distance;
	    return Math.pow(rr,12.0);
	}

    }
 
    



    /**
     * Leaves the direct functions in place with zero corrections; tables and corrections appear
     * only after setCutoffLength or setArraySize is called.
     */
    public SoftCorePotential(double sigma,int dim) {
	this.sigma = sigma;
	this.head = 12.0/sigma;
	calc = UMD.createVector(dim);
	forceFunction = new SoftCoreForceFunction();
	potentialFunction = new SoftCorePotentialFunction();
	
    }
    public PairPotential getCopy() {
	// Copies sigma, dimension and cutoff; the array size goes back to the default of 40000.
	SoftCorePotential copy= new SoftCorePotential(sigma,this.calc.getDimension());
	copy.setCutoffLength(this.cutoffDistance);
	return copy;
    }

    public void setArraySize(int size) {
	this.arraySize = size;
	updateFunction();
    }
    public void setCutoffLength(double cutoff) {
	this.cutoffDistance = cutoff;
	updateFunction();
    }
    private void updateFunction() {
  	this.head = 12.0/sigma;
	if (cutoffDistance <= 0) {
	    //no cutoff
	    forceFunction = new SoftCoreForceFunction();
	    potentialFunction = new SoftCorePotentialFunction();
	    potentialCorrection = 0;
	    virialCorrection = 0;
	} else {
	    // Tables span zero to the cutoff with arraySize points, matching the range over which
	    // getForce and getPotential use them.
	    forceFunction = new AGridArrayFunction(0,cutoffDistance,arraySize,new SoftCoreForceFunction());
	    potentialFunction = new AGridArrayFunction(0,cutoffDistance,arraySize,new SoftCorePotentialFunction());
	    //potential correction
	    DEIntegrator it =  new DEIntegrator(0.01);
	    // Integrates the radial integrand of the potential from the cutoff to an upper limit of
	    // 100000. The virial correction below uses the same integral with the force times r as the
	    // integrand.
	    potentialCorrection = it.range(new Vector1D(cutoffDistance),100000.0,0).operate(UMD.getRadialIntegrandFunction(new SoftCorePotentialFunction(),calc.getDimension()));


	    //Virial correction
	    virialCorrection = it.range(new Vector1D(cutoffDistance),100000.0,0).operate(UMD.getRadialIntegrandFunction(FunctionUtil.multiple(new SoftCoreForceFunction(),FunctionUtil.variable()),calc.getDimension()));

	}
    }

    public void getForce(Particle p1,Particle p2,MathVector offset,MathVector force) {
	force.substitute(p1.getPos());
	force.subs(p2.getPos()).subs(offset);
	double distance = force.getLength();
	// A distance equal to the cutoff is still evaluated; only larger distances are dropped.
	if (distance > cutoffDistance && cutoffDistance > 0) {
	    force.zero(); 
 	    lastPotential = 0;
	} else {
	    // The direction runs from p2 toward p1, so a positive force value pushes p1 away from p2.
	    force.normalize();
	    force.mults(forceFunction.f(distance));
  	    lastPotential = potentialFunction.f(distance);
	}
    }

    public  double getLastPotential() {
	return lastPotential;
    }

    public double getPotential(Particle p1,Particle p2,MathVector offset) {
	calc.substitute(p1.getPos());
	calc.subs(p2.getPos()).subs(offset);
	double distance = calc.getLength();
	if (cutoffDistance > 0 && distance > cutoffDistance) {
	    return 0;
	}
	return potentialFunction.f(distance);
    }

    /**
     * poetential enregy correction for infinite condition
     */
    public double getPotentialCorrection() {
	return potentialCorrection;
    }
    /**
     * virial correction for infinite condition
     */
    public double getVirialCorrection() {
	return virialCorrection;
    }
 

    public double getCutoffLength() {
	return cutoffDistance;
    }

    /**
     * get property infomation.
     */
 
   public String getInfo() {
	StringBuffer sb = new StringBuffer(UMD.dumpObjectName(this));
	sb.append("Sigma:").append(sigma).append("\n");
	sb.append("Cutoff Distance:").append(cutoffDistance).append("\n");
	sb.append("Potential Correction(1/(2 rho N)):").append(potentialCorrection).append("\n");
	sb.append("Virial Correction(3/rho^2):").append(virialCorrection).append("\n");
	return sb.toString();
    }
}
