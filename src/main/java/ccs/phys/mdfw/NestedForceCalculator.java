/*
 * Wraps a base ForceCalculator and layers extra behaviour on it: each final entry point calls the
 * base first, then a subclass hook that receives the base's result. Forces accumulate in the same
 * resultForce vector, so the hook sees and amends the base force; potentials are passed in, and
 * the hook's return value is the total. Init and nextStep keep the same base-then-nested order, so
 * a hook can rely on the base being ready.
 */
package ccs.phys.mdfw;

import ccs.math.MathVector;

public abstract class NestedForceCalculator implements OptimizedForceCalculator{

    /**
     * Leaves the base unset; setNestedForceCalculator must supply it before init or any
     * calculation, since every delegating call dereferences it.
     */
    protected NestedForceCalculator(){
        this(null);
    }

    protected NestedForceCalculator(ForceCalculator fc){
        baseForceCalculator = fc;
    }

    private ForceCalculator baseForceCalculator;

    public final void setNestedForceCalculator(ForceCalculator fc){
        baseForceCalculator = fc;
    }

    public ForceCalculator getNestedForceCalculator(){
        return baseForceCalculator;
    }

    public final double getPotentialForParticle(int particleIndex){
        return getPotentialForParticle_nested(particleIndex,
                                       baseForceCalculator.getPotentialForParticle(particleIndex));
    }

    public final void nextStep(){
        baseForceCalculator.nextStep();
        nextStep_nested();
    }

    protected void nextStep_nested(){
    }

    protected abstract double getPotentialForParticle_nested(
        int particleIndex, double potential);

    // only the base force calculator is copied
    public final ForceCalculator getCopy(SystemCell copyParent){
        System.out.println("NestedForceCalculator.copy:"+getClass().getName());
        // The returned copy is the base's copy alone, so the nested layer's extra forces and
        // potentials are absent from it.
        return baseForceCalculator.getCopy(copyParent);
    }

    // should override
    public void setPotentialCache(boolean b){
        // Cache switching is forwarded only when the base supports it; otherwise it is ignored and
        // getPotentialCache reports false.
        if(baseForceCalculator instanceof OptimizedForceCalculator){
            ((OptimizedForceCalculator) baseForceCalculator).setPotentialCache(b);
        }
    }

    // should override
    public boolean getPotentialCache(){
        if(baseForceCalculator instanceof OptimizedForceCalculator){
            return ((OptimizedForceCalculator) baseForceCalculator).getPotentialCache();
        }
        return false;
    }

    public double getTotalPotential(){
        return ((OptimizedForceCalculator)baseForceCalculator).getTotalPotential();
    }

    // base calculator is initialized first
    public final void init(SystemCell cell){
        baseForceCalculator.init(cell);
        init_nested(cell);
    }

    protected abstract void init_nested(SystemCell cell);


    public final void getForceForParticle(int particleIndex,
                                           MathVector resultForce){
        baseForceCalculator.getForceForParticle(particleIndex, resultForce);
        getForceForParticle_nested(particleIndex, resultForce);
    }

    protected abstract void getForceForParticle_nested(int particleIndex,
                                           MathVector resultForce);



}
