/*
 * Combines two pair potentials by summing their forces, potentials and both tail corrections. The
 * cutoff length is read from the first potential only, and is set on whichever of the two
 * implements CutoffPairPotential. A private vector of the given dimension holds the first force
 * while the two are summed.
 */
package ccs.phys.mdfw;

import ccs.math.MathVector;

/**
 * Pair-wise additive potential force.
 * Applying two pair potentials simultaneously.
 * (The cutoff length is taken from the first potential)
 */
public class AdditivePairPotential implements CutoffPairPotential {
	/**
	 * First pair potential.
	 */
	private PairPotential pairForce1;
	/**
	 * Second pair potential.
	 */
	private PairPotential pairForce2;

	public AdditivePairPotential(PairPotential p1, PairPotential p2, int dim){
		this.pairForce1 = p1;
		this.pairForce2 = p2;
		this.calc = UMD.createVector(dim);
	}

	private MathVector calc;
	/**
	 * The first force goes into calc and the second directly into force, then calc is added, so
	 * force ends as the sum. calc belongs to this instance, and getCopy gives the copy a new one
	 * of the same dimension.
	 */
	public void getForce(Particle p1, Particle p2, MathVector offset, MathVector force){
		pairForce1.getForce(p1, p2, offset, calc);
		pairForce2.getForce(p1, p2, offset, force);
		force.adds(calc);
	}

	public double getLastPotential(){
		return pairForce1.getLastPotential() + pairForce2.getLastPotential();
	}
	public double getPotential(Particle p1, Particle p2, MathVector offset){
		return pairForce1.getPotential(p1, p2, offset) + pairForce2.getPotential(p1, p2, offset);
	}

	/**
	 * A component that does not implement CutoffPairPotential keeps its own cutoff. If the first
	 * potential is such a component, getCutoffLength may not return d after this call.
	 */
	public void setCutoffLength(double d){
		if(pairForce1 instanceof CutoffPairPotential){
			((CutoffPairPotential)pairForce1).setCutoffLength(d);
		}
		if(pairForce2 instanceof CutoffPairPotential){
			((CutoffPairPotential)pairForce2).setCutoffLength(d);
		}
	}
	public double getCutoffLength(){
		return pairForce1.getCutoffLength();
	}
	/**
	 * Potential correction.
	 * Sum of two potential.
	 */
	public double getPotentialCorrection(){
		return pairForce1.getPotentialCorrection() + pairForce2.getPotentialCorrection();
	}

	/**
	 * Virial correction.
	 * Sum of two potential.
	 */
	public double getVirialCorrection(){
		return pairForce1.getVirialCorrection() + pairForce2.getVirialCorrection();
	}

	public PairPotential getCopy(){
		return new AdditivePairPotential(pairForce1.getCopy(), pairForce2.getCopy(), calc.getDimension());
	}
	public String getInfo(){
		StringBuffer sb = new StringBuffer(UMD.dumpObjectName(this));
		sb.append("PairForce1:").append(pairForce1.getInfo()).append("\n");
		sb.append("PairForce2:").append(pairForce2.getInfo()).append("\n");
		return sb.toString();
	}
}
