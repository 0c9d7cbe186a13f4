/*
 * Holds the particles of a periodic simulation cell of a given size, split into sub-cells. The
 * particle array keeps each particle's index equal to its slot, and each particle is also filed in
 * the sub-cell that contains its position. Add, remove and refresh keep these two views matching.
 * Pair iteration is handed to the pair collection, which is bound to this cell in the constructor.
 * Distance queries apply the periodic offset from UMD for the cell size.
 */
package ccs.phys.mdfw;

import ccs.math.MathVector;

import java.io.Serializable;

/**
 * Abstraction of system cell, PBC.
 */
public abstract class AbstractSystemCell implements SystemCell, Serializable {
	/**
	 * pc.init(this) runs before the near_ work vectors are created. If getNearestLength(center,
	 * spl) were called during that init, it would find near_calc still null.
	 */
	protected AbstractSystemCell(MathVector size, SubCell[] cells, PairParticleCollection pc){
		this.size = size;
		this.cells = cells;
		this.pairCollection = pc;
		pc.init(this);

		near_calc = UMD.createVector(size.getDimension());
		near_offset = UMD.createVector(size.getDimension());
		near_nearestOffset = UMD.createVector(size.getDimension());
	}
	private PairParticleCollection pairCollection;
	private MathVector size;
	private Particle[] particles = {};

	public abstract SystemCell getCopy();

	public final PairParticleCollection getPairParticleCollection(){
			return pairCollection;
	}
	public final int getDimension(){
		return size.getDimension();
	}
	/**
	 * Multiplies the side lengths. For a size of (10, 10, 5) the result is 500, and a
	 * zero-dimensional size gives 1.0.
	 */
	public final double getVolume(){
		double v = 1.0;
		for(int i=0; i<getDimension(); i++){
			v *= this.getSize().v(i);
		}
		return v;
	}

	public final MathVector getSize(){
		return size;
	}
	public final void setSize(MathVector v){
		size = v;
	}

	public final void iteratePair(Particle targetParticle, PairParticleIterator iterator){
		pairCollection.iterate(targetParticle, iterator);
	}
	public final void iteratePair(PairParticleIterator iterator){
		pairCollection.iterate(iterator);
	}
	
	public final void clearParticles(){
		for(int i=0; i<cells.length; i++){
			cells[i].clearParticles();
		}
		particles = new Particle[0];
	}
	/**
	 * Copies into an array one longer, so each add costs time proportional to the particle count.
	 * The new particle's index is the old length (3 for the fourth particle). Filing it into a
	 * sub-cell throws if its position lies in none.
	 */
	public final void addParticle(Particle sp){
		Particle[] narray = new Particle[particles.length + 1];
		for(int i=0; i<particles.length; i++){
			narray[i] = particles[i];
		}
		narray[particles.length] = sp;
		sp.setParticleIndex(particles.length);
		particles = narray;
		registParticleIntoSubcell(sp);
	}
	/**
	 * Rebuilds the array without sp and renumbers the survivors in order. Removing the middle one
	 * of three leaves indexes 0 and 1. The sub-cells are then refiled from scratch.
	 */
	public final void removeParticle(Particle sp){
		Particle[] narray = new Particle[particles.length - 1];
		int count = 0;
		for(int i=0; i<particles.length; i++){
			if(sp != particles[i]){
				// When count equals narray.length, all n-1 slots are full yet another non-matching
				// particle remains, which means sp was not in the array.
				if(count == narray.length){
					throw new RuntimeException("The given particle is not contained.\n" + sp.toString());
				}
				narray[count] = particles[i];
				narray[count].setParticleIndex(count);
				count++;
			}
		}
		particles = narray;
		refreshParticles();
	}
	private void registParticleIntoSubcell(Particle sp){
		MathVector pos = sp.getPos();
		SubCell subcell = getSubCell(pos);
		if(subcell != null){
			subcell.addParticle(sp);
		} else {
			throw new RuntimeException("The given particle is out of system cell.\n" + sp.toString());
		}
	}

	/**
	 * With one sub-cell nothing is refiled. Otherwise every sub-cell is emptied and each particle
	 * is filed again by its current position, which throws if a particle lies outside all
	 * sub-cells.
	 */
	public final void refreshParticles(){
		if(cells.length == 1){
			return;
		}
		for(int i=0; i<cells.length; i++){
			cells[i].clearParticles();
		}
		for(int i=0; i<particles.length; i++){
			registParticleIntoSubcell(particles[i]);
		}
	}
	/**
	 * index is the particle's array slot. The particle is taken out of the sub-cell named by its
	 * stored sub-index before being filed again by its current position.
	 */
	public final void refreshParticle(int index){
		if(cells.length == 1){
			return;
		}
		cells[particles[index].getSubIndex()].removeParticle(particles[index]);
		registParticleIntoSubcell(particles[index]);
	}

	public final Particle[] getParticles(){
		return particles;
	}
	public final int getParticleNumber(){
		return particles.length;
	}

	public final Particle overlap(Particle sp){
		MathVector pos = sp.getPos();
		SubCell cell = getSubCell(pos);
		if(cell != null){
			return cell.overlap(sp);
		} else {
			return null;
		}
	}
	/**
	 * Wraps pos periodically by size through UMD and returns the boolean result. p does not affect
	 * this implementation but is passed on for subclasses.
	 */
	public boolean applyBoundaryCondition(MathVector pos, Particle p){
		return UMD.applyPeriodicBoundary(pos, size);
	}
	public boolean applyBoundaryCondition(MathVector pos){
		return applyBoundaryCondition(pos, null);
	}
	private MathVector near_nearestOffset;
	public final void getNearestOffset(MathVector center, MathVector spl, MathVector resultOffset){
		UMD.getPeriodicOffset(center, spl, resultOffset, size);
	}
	private MathVector near_offset;
	private MathVector near_calc;
	/**
	 * Returns the length of offset + spl - center, where offset is the periodic offset UMD
	 * computes for the cell size. The result goes into the shared near_calc vector, so two calls
	 * running at once on one cell overwrite each other. The three-argument form uses a vector the
	 * caller supplies instead.
	 */
	public final double getNearestLength(MathVector center, MathVector spl){
		UMD.getPeriodicOffset(center, spl, near_calc, size);
		near_calc.adds(spl);
		near_calc.subs(center);
		return near_calc.getLength();
	}
	public final double getNearestLength(MathVector center, MathVector spl, MathVector work){
		UMD.getPeriodicOffset(center, spl, work, size);
		work.adds(spl);
		work.subs(center);
		return work.getLength();
	}
	public final void getNearestVector(MathVector center, MathVector spl, MathVector result){
		UMD.getPeriodicOffset(center, spl, result, size);
		result.adds(spl);
		result.subs(center);
	}
 
	private SubCell[] cells;
	public final SubCell[] getSubCells(){
		return cells;
	}

	/**
	 * Returns the first sub-cell whose contain accepts pos, or null if none does. A fresh copy of
	 * pos is made on each call and passed alongside it.
	 */
	public SubCell getSubCell(MathVector pos){
		MathVector tmp = pos.getCopy();
		for(int i=0; i<cells.length; i++){
			if(cells[i].contain(pos, tmp)){
				return cells[i];
			}
		}
		return null;
	}
	
	public String getInfo(){
		StringBuffer sb = new StringBuffer(UMD.dumpObjectName(this));
		sb.append("Size:" + getSize().toString()).append("\n");
		sb.append("Cell num:" + getSubCells().length).append("\n");
		sb.append("Particle num: " + getParticleNumber()).append("\n");
		// Particles per unit volume: 100 particles in a volume of 500 gives 0.2.
		sb.append("Density: " + getParticleNumber() / getVolume()).append("\n");
		return sb.toString();
	}

	public String toString(){
		StringBuffer sb = new StringBuffer("%%%% SystemCell dump %%%%\n");
		sb.append(this.getClass().getName()).append("\n");
		sb.append("SIZE:" + getSize().toString()).append("\n");
		sb.append("" + getSubCells().length + " cells, ");
		sb.append("total " + getParticles().length + " particles.").append("\n");
		for(int i=0; i<getSubCells().length; i++){
			sb.append(getSubCells()[i].toString());
		}
		sb.append("%%%%%%%%%%\n");
		return sb.toString();
	}
}
