/*
 * Two-dimensional subcell whose getCopy builds a new SubCell2D from a copy of the range and the
 * same index.
 */
package ccs.phys.mdfw.plane;

import ccs.math.RealRange;
import ccs.phys.mdfw.ListedSubCell;
import ccs.phys.mdfw.SubCell;

public class SubCell2D extends ListedSubCell {
    
    public SubCell2D(RealRange r,int index){
        super(r,index);
    }
    
    public SubCell getCopy(){
        return new SubCell2D(getRange().getCopy(),getIndex());
    }
    
}
