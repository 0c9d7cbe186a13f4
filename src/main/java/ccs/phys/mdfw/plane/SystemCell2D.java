/*
 * Abstract base for two-dimensional system cells; it only passes the size vector, subcell array
 * and pair collection on to AbstractSystemCell.
 */
package ccs.phys.mdfw.plane;

import ccs.math.MathVector;
import ccs.phys.mdfw.AbstractSystemCell;
import ccs.phys.mdfw.PairParticleCollection;
import ccs.phys.mdfw.SubCell;

public abstract class SystemCell2D extends AbstractSystemCell {
    
    protected SystemCell2D(MathVector s,SubCell[] sbs,PairParticleCollection ppc){
        super(s,sbs,ppc);
    }
    
}
