package ccs.phys.mdfw;

import ccs.util.TreeStructure;

/**
 * SimulationSystem is a interface for MD simulation system.
 * This system has observers list and a SystemCell,and can add observer, get SystemCell and
 * get execution state and time.
 */
public interface SimulationSystem extends TreeStructure {
    /**
     * get current simulation time.
     */
   public double getCurrentTime();

    /**
     * get system cell.
     */
    public SystemCell getSystemCell();
    /**
     * add observer to system.
     */
    public void addObserver(SystemObserver observer);
    /**
     * add observer to the head of the observer list.
     */
    public void addObserverFirst(SystemObserver observer);

    /**
     * remove observer from system.
     */
    public void removeObserver(SystemObserver observer);
    /**
     * get Observers.
     */
    public SystemObserver[] getObservers();

    /**
     * get simulation state.
     */
    public boolean isStoped();

    /**
     * Start Simulation.
     */
    public void start();
    /**
     * RESimulationSystemHolder.step forwards here, so a replica is advanced one step at a time by
     * its caller instead of running after start.
     */
    public void step();

    
    /**
     * Abort Simulation.
     */
    public void stop();

    /**
     * Finish simulation.
     */
    public void finish();

    /**
     * Error handoring method. Return true if throwable is ignored or recovered by this method.
     */
    public boolean onError(Throwable e);

}
