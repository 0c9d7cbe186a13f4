package ccs.phys.mdfw;

/**
 * SystemObserver is a observe system abstract class.
 */
public abstract class SystemObserver {

    /**
     * Observed step count.
     */
    private long count = 0;
    
    /**
     * Step count to wait before observing.
     */
    private long late = 0;

    /**
     * Reference Number.
     */
    private int referenceNumber = 1;

    public final int getReferenceNumber() {
	return referenceNumber;
    }
    /**
     * The count starts at 1, so an observer registered once is released by one decrement.
     */
    public final void incrementReference() {
	referenceNumber++;
    }
    
    /**
     * Decrement Reference number.
     * @return True if reference number is 0 or less.
     */
    public final boolean decrementReference() {
	// Returns true at 0 or below, so extra decrements keep reporting release.
	referenceNumber--;
	return (referenceNumber <=0 ? true : false);
    }
  
    /**
     * Get Observation delay step.
     */
    public final long getWaitCount() {
	return late;
    }

      /**
     * Set Observation delay step.
     * SystemObserver will recieve observe signals once its step count reaches v.
     */
    public final void setWaitCount(long v) {
	late = v;
    }
 
 /**
     * Observation step interval.
     */
    private long observationInterval=1;

    /**
     * Get Observation interval.
     */
    public final long getObservationInterval() {
	return observationInterval;
    }

    /**
     * Set Observation interval.
     */
    public final void setObservationInterval(long v) {
	// Values below 1 are raised to 1, which also keeps the modulo in observeEntry from dividing by
	// zero.
	if (v < 1) {v=1;}
	observationInterval = v;
    }

    public long getStepCount() { 
	return count; 
    }
    /**
     * This adds to the step count and not to the wait, so it shifts the phase. With 3 steps and
     * interval 5 the first observation comes on the second entry.
     */
    protected void setObservationDelayStep(int steps) {
	count += steps;
    }

    /**
     * called from observable.
     */
    public final void observeEntry(SimulationSystem sys) {
   	// The count is raised before the check, so the first call sees 1. With wait 15 and interval 10
   	// the first observation comes at step 20.
   	count++;
	if (count >= late && (count % observationInterval) == 0) {
	    observe(sys);
	}
    }
    /**
     * Observe system status.
     *@param sys SimulationSystem refer target.
     */
    public abstract void observe(SimulationSystem sys);

    /**
     * Prepare part.
     */
    public void prepare(SimulationSystem sys) {
    }

   /**
     * Finish part.
     */
    public void finish(SimulationSystem sys) {

    }


   /**
     * get property infomation.
     */
   public String getInfo() {
       StringBuffer sb = new StringBuffer(UMD.dumpObjectName(this));
       sb.append("Wait:").append(late).append("\n");
       sb.append("Interval:").append(observationInterval).append("\n");
       return sb.toString();
   }
}
