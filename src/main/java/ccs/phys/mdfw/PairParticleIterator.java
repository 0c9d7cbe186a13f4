/*
 * Callback receiving one particle pair together with an offset vector.
 */
package ccs.phys.mdfw;

import ccs.math.MathVector;

public interface PairParticleIterator {

    public void interact(Particle particle1, Particle particle2,
                         MathVector offset);

}
