/*
 * Base for a spatial subcell. It keeps a position range, an index and an array of proxies to
 * neighbouring subcells with their offsets, and leaves particle storage to subclasses. Copying a
 * cell structure relies on copySubCellProxiesTo to rebind each proxy to the subcell with the same
 * index in the copy.
 */
package ccs.phys.mdfw;

import ccs.math.MathVector;
import ccs.math.RealRange;

import java.io.Serializable;

/**
 * SubCell holds particles at that cell, and cell links and position range. 
 */
public abstract class SubCell implements Serializable {
    private RealRange range;
    private  SubCellProxy[] temps;
    private int index;

    protected SubCell(RealRange r,int cellIndex) {
	this.range = r;
	this.index = cellIndex;
    }

    public abstract SubCell getCopy();
    /**
     * The copy cell's subcells must already exist and be indexed by getIndex, because each proxy
     * is rebound to copyCell.getSubCells()[index] with its offset copied.
     */
    public void copySubCellProxiesTo(SubCell copySubCell,SystemCell copyCell) { 
	SubCellProxy[] proc = new SubCellProxy[getSubCellProxies().length];
	for(int i =0;i<proc.length;i++) {
	    int index=getSubCellProxies()[i].getIndex();
	    proc[i] = getSubCellProxies()[i].getCopy(copyCell.getSubCells()[index]);
	}
	copySubCell.setSubCellProxies(proc);
    }

 
    
    public final SubCellProxy[] getSubCellProxies() {
	return temps;
    }

    public final void setSubCellProxies(SubCellProxy[]  ts) {
	this.temps = ts;
    }

   /**
    * Returns the same array as getSubCellProxies.
    */
   public final SubCellProxy[] getNeighborCells() {
	return temps;
    }

    public final int getIndex() {
	return index;
    }
    public final void setIndex(int newIndex) { 
	index =newIndex;
    }

    public final RealRange getRange() {
        return range;
    }
 
    public abstract void clearParticles();
    public abstract void addParticle(Particle sp);
    public abstract void removeParticle(Particle sp);

    //interfaces for SystemCell
    public abstract int getParticleNumber() ;
    public abstract Particle getParticle(int i) ;
    
    
    public abstract void execIteration(ParticleIterator pi);

    /**
     * With an offset, the position is tested after the offset is added to it, as for an image seen
     * through a proxy.
     */
    public final boolean contain(MathVector pos,MathVector offset) {
	if (offset == null) {
	    return range.contains(pos);
	} else {
	    return range.contains(pos.add(offset));
	}
    }

    /**
     * get overlaped particle.
     */
    public abstract Particle overlap(Particle sp);

    public String toString() {
	final  StringBuffer sb = new StringBuffer("|====(SubCell dump)===\n");
	sb.append("|==" + getClass().getName()).append("\n");
	sb.append("|ID : " + getIndex()).append("  OID:"+ hashCode()).append("\n");
	sb.append("|" + getRange().toString()).append("\n");
	sb.append("|> " + getParticleNumber() + " particle.").append("\n");
	// The buffer is final so the anonymous iterator can append each particle's text to it.
	execIteration(new ParticleIterator() {
		public void iterate(Particle p) {
		    sb.append(p.toString());
		}
	    });
	sb.append("|========\n");
	return sb.toString();
    }
}
