/*
 * A subcell that stores its particles directly. It keeps a Vector for edits and an array that is
 * rebuilt after every add or remove, and counts, indexed access and iteration all read that array.
 */
package ccs.phys.mdfw;

import ccs.math.RealRange;

import java.io.Serializable;
import java.util.Vector;

/**
 * SubCell holding a list of particles at that cell.
 * This cell has no additional Particle Collection.
 */
public abstract class SingleSubCell extends SubCell implements Serializable {
    //List for caliculate
    private Vector particleList = new Vector();
    //pool for executing iteration
    private Particle[] particles = new Particle[0];

    /**
     * The index starts at 0; setIndex changes it.
     */
    protected SingleSubCell(RealRange r ) {
	super(r,0);
    }
    
    public final void clearParticles() {
	particleList.removeAllElements();
	particles = new Particle[0];
    }
    private void prepareParticles() {
	particles = new Particle[particleList.size()];
	for(int i =0;i<particleList.size();i++) {
	    particles[i] = (Particle)particleList.elementAt(i);
	}
    }

    public final void addParticle(Particle sp) {
	particleList.addElement(sp);
	// Stamps the particle with this cell's index, which the pair collections use to find its cell.
	sp.setSubIndex(getIndex());
	prepareParticles();
	// A particle outside the range is still added; only a diagnostic is printed.
	if (!getRange().contains(sp.getPos())) {
	    System.out.println("Miss move!");
	    System.out.println(getRange());
	    System.out.println(sp);
	}
    }
    public final void removeParticle(Particle sp) {
	particleList.removeElement(sp);
	prepareParticles();
    }



    //interfaces for SystemCell
    public final int getParticleNumber() {
	return particles.length;
    }
    public final Particle getParticle(int i) {
	return particles[i];
    }

    public final void execIteration(ParticleIterator pi) {
	for(int i =0;i< particles.length;i++) {
	    pi.iterate(particles[i]);
	}
    }

    /**
     * get overlaped particle.
     */
    public final Particle overlap(Particle sp) {
	//search neighbor cells
	for (int j =0 ; j < getNeighborCells().length ;j++) {
	    SubCellProxy tm = getNeighborCells()[j];
	    for(int i =0;i<tm.getParticleNumber();i++) {
		Particle ts = tm.getParticle(i);
		if (ts != sp) {
		    // Overlap means the squared distance is below the squared mean diameter. Diameters 1
		    // and 1 give a threshold of 1, so a distance of 0.9 (square 0.81) counts. Positions
		    // include the proxy's offset, and the first overlapping particle found is returned.
		    double r12 = 0.5*(ts.getDiameter() +sp.getDiameter());
		    r12 = r12*r12;
		    double dist = tm.getParticlePosition(i).subs(sp.getPos()).getSquare();
		    if (dist < r12) {
			return ts; 
		    }
		}
	    }
	}
	return null;
    }

}
