package ccs.phys.mdfw;

import ccs.math.MathVector;

/**
 * Simple PairParticleCollection. This class ignores Cell structure.
 */
public class SingleSubCellPairCollection implements PairParticleCollection, java.io.Serializable {
    private SystemCell systemCell;
    private MathVector offset;

    /**
     * init must run before iterate. The one offset vector is rewritten for every pair, so
     * interactors must not keep it.
     */
    public void init(SystemCell cell) {
	systemCell = cell;
	offset = UMD.createVector(systemCell.getDimension());
    }

    /**
     * Let interactor interact all pair of particles.
     * @param iterator interactor of pair of particles
     */
    public void iterate(PairParticleIterator iterator) {
	Particle[] particles = systemCell.getParticles();
	int num = particles.length;
	// Each unordered pair is visited once with i<j. 4 particles give 6 calls.
	for (int i = 0; i < num - 1;i++) {
	    Particle p1 = particles[i];	
	    MathVector pos1 = p1.getPos();
	    for (int j = i + 1;j<num;j++) {
		Particle p2 = particles[j];
		systemCell.getNearestOffset(pos1,p2.getPos(),offset);
		iterator.interact(p1,p2,offset);
	    }
	}
    }
	
    /**
     * Let interactor interact targetParticle and each particle.
     * @param iterator interactor of pair of particles
     */

    public void iterate(Particle targetParticle,PairParticleIterator iterator) {
	Particle[] particles = systemCell.getParticles();
	MathVector pos = targetParticle.getPos();
	// This assumes a particle's index equals its position in getParticles. Skipping that index
	// avoids pairing the target with itself.
	int particleIndex = targetParticle.getParticleIndex();
	int num = particles.length;
	//particles before the target, then after it
	for (int i = 0;i<particleIndex;i++) {
	    Particle p2 = particles[i];
	    //p1 shold be targetParticle
	    systemCell.getNearestOffset(pos,p2.getPos(),offset);
	    iterator.interact(targetParticle,p2,offset);
	}
	for (int i = particleIndex + 1;i<num;i++) {
	    Particle p2 = particles[i];
	    systemCell.getNearestOffset(pos,p2.getPos(),offset);
	    iterator.interact(targetParticle,p2,offset);
	}
    }

    /**
     * The copy holds no cell until init is called on it.
     */
    public PairParticleCollection getCopy() {
	return new SingleSubCellPairCollection();
    }
}
