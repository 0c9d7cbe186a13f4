package ccs.phys.mdfw;

import ccs.math.MathVector;

public interface PairPotential {

    /**
     * @param p1 Particle
     * @param p2 Particle
     * @param offset MathVector
     * @param answer MathVector
     */
    public void getForce(Particle p1, Particle p2, MathVector offset,
                         MathVector answer);

    /**
     *
     * @return double
     */
    public double getLastPotential();

    /**
     *
     * @param p1 Particle
     * @param p2 Particle
     * @param offset MathVector
     * @return double
     */
    public double getPotential(Particle p1, Particle p2, MathVector offset);

    /**
     * Cutoff distance of the potential.
     */
    public double getCutoffLength();

    /**
     * Corrections the potential reports alongside its energy and forces.
     */
    public double getPotentialCorrection();

    public double getVirialCorrection();

    /**
     * Returns an independent potential.
     */
    public PairPotential getCopy();

    public String getInfo();

}
