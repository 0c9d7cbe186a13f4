/*
 * Callback handed one particle at a time, as by SubCell.execIteration.
 */
package ccs.phys.mdfw;

public interface ParticleIterator {

    public void iterate(Particle p);
}
