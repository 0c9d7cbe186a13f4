/*
 * Groups particles and answers whether a given particle belongs to the group.
 */
package ccs.phys.mdfw;

public interface Molecule{
    public Particle[] getParticles();
    public boolean contains(Particle p);
}
