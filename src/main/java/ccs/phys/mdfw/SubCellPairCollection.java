/*
 * Visits particle pairs through each particle's subcell neighbour proxies and passes each proxy's
 * offset along with the pair. init must bind a system cell before any iteration. Two reusable
 * iterator objects hold the current target particle, offset and pair iterator, so calls on one
 * instance must not overlap.
 */
package ccs.phys.mdfw;

import ccs.math.MathVector;

/**
 * Fast pair iterator,using CELL method and neighber tables.
 */
public class SubCellPairCollection implements PairParticleCollection, java.io.Serializable {
    private SystemCell systemCell;

    public void init(SystemCell cell) {
	systemCell = cell;
    }

    public void iterate(PairParticleIterator iterator) {
	Particle[] particles = systemCell.getParticles();
	SubCell[] cells = systemCell.getSubCells();
	// Each particle is the target in turn; PartialParticleIterator skips partners with a higher
	// index, so a pair is visited only from its higher-index member.
	partialParticleIterator.setIterator(iterator);
	for (int i = 0;i<particles.length;i++) {
	    Particle targetParticle = particles[i];
	    //set targetParticle of all iterator class
	    partialParticleIterator.setTargetParticle(targetParticle);
	    //Execute iteration at same SubCellProxies,and another SubCellProxies
	    SubCell targetCell = cells[targetParticle.getSubIndex()];
	    // Looks up the target's cell through its sub index, which was set when the particle was
	    // added to a subcell.
	    SubCellProxy[] scp = targetCell.getNeighborCells();
	    for (int j = 0;j<scp.length;j++) {
		partialParticleIterator.setOffset(scp[j].getOffset());
		scp[j].execIteration(partialParticleIterator);
	    }
	}
    }
    
    /**
     * Unlike the full sweep, this passes every neighbour particle except the target itself, with
     * the target always first.
     */
    public void iterate(Particle targetParticle,PairParticleIterator iterator) {
	particleIterator.setTargetParticle(targetParticle);
	particleIterator.setIterator(iterator);
	//Execute iteration at same SubCellProxies,and another SubCellProxies
	SubCell targetCell = systemCell.getSubCells()[targetParticle.getSubIndex()];
	SubCellProxy[] scp = targetCell.getNeighborCells();
	for (int i = 0;i<scp.length;i++) {
	    particleIterator.setOffset(scp[i].getOffset());
	    scp[i].execIteration(particleIterator);
	}
    }

    
    private GeneralParticleIterator particleIterator= new GeneralParticleIterator();

    class GeneralParticleIterator implements ParticleIterator, java.io.Serializable {
	protected Particle targetParticle;
	protected int targetIndex;
	protected MathVector offset;
	/**
	 * The field is transient, but setIterator runs at the start of each iterate call.
	 */
	protected transient PairParticleIterator iterator;
	protected void setIterator(PairParticleIterator i ) {
	    this.iterator = i;
	}
	/**
	 * targeParticle will be called as first column
	 */
	protected void setTargetParticle(Particle p) {
	    this.targetParticle = p;
	    this.targetIndex = targetParticle.getParticleIndex();
	}
	protected void setOffset(MathVector op) {
	    this.offset = op;
	}
  
	public void iterate(Particle p) {
	    if (targetParticle == p ) {
		return ;
	    }
	    iterator.interact(targetParticle,p,offset);
	}
    }

    private PartialParticleIterator partialParticleIterator = new PartialParticleIterator();

    class PartialParticleIterator extends GeneralParticleIterator {
	PartialParticleIterator() {
	    super();
	}
	/**
	 * Iterator intarface
	 * interacts particles (with the offset), except origin particle,
	 * whose index is not greater than the target's
	 */
	public void iterate(Particle p) {
	    // For example, target index 5 interacts with index 3 but not with 7; index 7 meets 5 when
	    // 7 is the target.
	    if (targetParticle == p || targetIndex < p.getParticleIndex()) {
		return ;
	    }
	    iterator.interact(targetParticle,p,offset);
	}
    }

    /**
     * Returns an unbound collection; init is needed before use.
     */
    public PairParticleCollection getCopy() {
	return new SubCellPairCollection();
    }
}
