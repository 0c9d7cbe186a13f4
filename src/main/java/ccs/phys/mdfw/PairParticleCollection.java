/*
 * Feeds particle pairs, all of them or those with one target, to a PairParticleIterator.
 */
package ccs.phys.mdfw;

public interface PairParticleCollection{

    public void init(SystemCell system);

    public void iterate(PairParticleIterator iterator);

    public void iterate(Particle target,PairParticleIterator iterator);

    public PairParticleCollection getCopy();

}
