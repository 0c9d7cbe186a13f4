package ccs.phys.mdfw;

/**
 * SimulationController present simulation method for RMI Client.
 * Users of SystemControler can get current Time, SystemCell.
 */
public interface SimulationController extends java.rmi.Remote {
    /**
     * Get current time of initialized from zero.
     * @return current time(reduced)
     */
    public double getCurrentTime() throws java.rmi.RemoteException;

    /**
     * Get current systemcell
     */
    public SystemCell getSystemCell() throws java.rmi.RemoteException;

    /**
     * Get simulation state.
     */
    public boolean isStoped() throws java.rmi.RemoteException;
   
    /**
     * Start Simulation.
     */
    public void start() throws java.rmi.RemoteException;

    /**
     * Abort Simulation.
     */
    public void stop() throws java.rmi.RemoteException;
    /**
     * Finish simulation.
     */
    public void finish() throws java.rmi.RemoteException;
}
