/*
 * Views a subcell through a position offset. Neighbour lookups therefore see particle positions
 * shifted by that offset, while counts and iteration are delegated to the subcell.
 */
package ccs.phys.mdfw;

import ccs.math.MathVector;

import java.io.Serializable;

/**
 * Proxy of a SubCell with a position offset. 
 */
public class SubCellProxy implements Serializable {
    private SubCell subCell;
    private MathVector offset;
    private MathVector temp;

    public SubCellProxy(SubCell cell,MathVector cellOffset) {
	this.subCell = cell;
	this.offset = cellOffset;
	this.temp = UMD.createVector(subCell.getRange().getDimension());
    }
    public SubCellProxy getCopy(SubCell parent) {
	return new SubCellProxy(parent,offset.getCopy());
    }

    public final int getIndex() {
	return subCell.getIndex();
    }

    //interfaces for SubCell
    public final void execIteration(ParticleIterator pi) {
	subCell.execIteration(pi);
    }
    public final int getParticleNumber() {
	return subCell.getParticleNumber();
    }
    public final Particle getParticle(int i) {
	return subCell.getParticle(i);
    }
    public final MathVector getOffset() { 
	return offset;
    }
    /**
     * Returns a shared scratch vector that the next call overwrites; position (0.5, 0) with offset
     * (10, 0) gives (10.5, 0).
     */
    public final MathVector getParticlePosition(int i) {
	temp.substitute(getParticle(i).getPos());
	temp.adds(offset);
	return temp;
    }
}
