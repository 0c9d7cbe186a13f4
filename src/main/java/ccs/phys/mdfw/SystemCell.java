package ccs.phys.mdfw;

import ccs.math.MathVector;

/**
 * Interface for Particles and particles in thier boundary condition.
 */
public interface SystemCell {
    public PairParticleCollection getPairParticleCollection();
    public int getDimension();    
    public double getVolume();
    /**
     * ShakeIntegrator uses this vector's length to scale its SHAKE tolerance.
     */
    public MathVector getSize() ;
    public void setSize(MathVector size);

    /**
     * Pairs the given particle with every other one, with that particle passed first.
     */
    public void iteratePair(Particle p,PairParticleIterator iterator);
    /**
     * Visits each unordered pair once in this package's pair collections.
     */
    public void iteratePair(PairParticleIterator iterator);

    public void clearParticles();
    public void removeParticle(Particle sp);
    public void addParticle(Particle  sp);

    /**
     * The array order is expected to match each particle's index. SingleSubCellPairCollection
     * relies on this.
     */
    public Particle[] getParticles();
    public int getParticleNumber();
    /**
     * get overlap particle(s)
     */
    public Particle overlap(Particle target);

    public void refreshParticles();
    public void refreshParticle(int index);   

     /**
     * Check particle if in area.
     * @return wheather particle has moved
     */
    public boolean applyBoundaryCondition(MathVector pos,Particle target);

    /**
     * Refresh particle if there is out of area.
     * @return wheather particle has moved
     */
    public boolean applyBoundaryCondition(MathVector pos) ;
  
    /**
     * get offset vector.
     */
    public void getNearestOffset(MathVector p1,MathVector p2,MathVector offset);

   /**
     * get length between next poit
     */
    public double getNearestLength(MathVector p1,MathVector p2);

    /**
     * get length between next poit
     */
    public double getNearestLength(MathVector p1,MathVector p2,MathVector offset);
    /**
     * get vector
     */
    public void getNearestVector(MathVector p1,MathVector p2,MathVector vector);

    /**
     * A cell's position in this array must equal its getIndex, since particle sub indices and
     * proxy copies look cells up by it.
     */
    public SubCell[] getSubCells();
    public SubCell getSubCell(MathVector pos);

    public String getInfo();

    public SystemCell getCopy();
}
