package ccs.phys.mdfw;

/**
 * Default implement for SimulationController.
 * This class presents simulation method for RMI Client.
 */
public class RMISimulationController extends java.rmi.server.UnicastRemoteObject implements SimulationController {
    /**
     * Every remote call forwards to this system. The controller keeps no state of its own.
     */
    private SimulationSystem parentSimulationSystem;

    /**
     * The UnicastRemoteObject constructor exports this object for RMI, which is why it can throw
     * RemoteException.
     */
    public RMISimulationController(SimulationSystem parent) throws java.rmi.RemoteException {
	parentSimulationSystem = parent;
    }

    /**
     * Get current time of initialized from zero.
     * @return current time(reduced)
     */
    public double getCurrentTime() throws java.rmi.RemoteException {
	return parentSimulationSystem.getCurrentTime();
    }
    /**
     * Get current systemcell
     */
    public SystemCell getSystemCell() throws java.rmi.RemoteException {
	// A remote return value is marshalled to the client, so the cell implementation has to be
	// serializable or remote.
	return parentSimulationSystem.getSystemCell();
    }

    /**
     * Get simulation state.
     */
    public boolean isStoped() throws java.rmi.RemoteException {
	return parentSimulationSystem.isStoped();
    }
   
    /**
     * Start Simulation.
     */
    public void start() throws java.rmi.RemoteException {
	parentSimulationSystem.start();
    }

    /**
     * Abort Simulation.
     */
    public void stop() throws java.rmi.RemoteException {
	parentSimulationSystem.stop();
    }
    /**
     * Finish simulation.
     */
    public void finish() throws java.rmi.RemoteException {
	parentSimulationSystem.finish();
    }

}
