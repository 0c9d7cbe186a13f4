/*
 * A ForceCalculator whose potential caching can be switched on and off.
 */
package ccs.phys.mdfw;

public interface OptimizedForceCalculator extends ForceCalculator {

    public void setPotentialCache(boolean b);

    public boolean getPotentialCache();

}
