package ccs.phys.mdfw;

import ccs.math.HPSummation;
import ccs.util.TreeStructure;

import java.util.Vector;

/**
 * Abstraction of system.
 */
public abstract class AbstractSimulationSystem implements SimulationSystem {
	protected AbstractSimulationSystem(SystemCell cell){
		setSystemCell(cell);
	}

	private double currentTime = 0.0;
	private HPSummation timeCalculator = new HPSummation();
	
	private Vector observerList = new Vector();
	/**
	 * Loops read this array copy, which is rebuilt from observerList after every change.
	 */
	private SystemObserver[] observers = new SystemObserver[0];
	private SystemCell cell;

	public final double getCurrentTime(){
		return currentTime;
	}
	public final SystemCell getSystemCell(){
		return this.cell;
	}
	
	public void setSystemCell(SystemCell cell){
		this.cell = cell;
	}

	public final void addObserver(SystemObserver observer){
		synchronized(observerList){
			observerList.addElement(observer);
			// initObserver runs only during initialize, so an observer added later is prepared
			// here.
			if(initFinished){
				observer.prepare(this);
			}
			prepareObserverArray();
		}
	}
	public final void addObserverFirst(SystemObserver observer){
		synchronized(observerList){
			// Placed first, so it is prepared and notified before the observers already
			// registered.
			observerList.insertElementAt(observer, 0);
			if(initFinished){
				observer.prepare(this);
			}
			prepareObserverArray();
		}
	}
	/** Removes observer, unless it is still referenced.
	 * @param observer
	 */
	public final void removeObserver(SystemObserver observer){
		// A still-referenced observer is only reported, not removed.
		if(observer.getReferenceNumber() > 0){
			System.err.println("Reference number is not zero - Observer[" + observer.getClass().getName() + "]");
			return;
		}
		synchronized(observerList){
			observerList.removeElement(observer);
			observer.finish(this);
			prepareObserverArray();
		}
	}
	private void prepareObserverArray(){
		observers = new SystemObserver[observerList.size()];
		for(int i=0; i<observers.length; i++){
			observers[i] = (SystemObserver)observerList.elementAt(i);
		}
	}
	public final SystemObserver[] getObservers(){
		return observers;
	}

	private boolean initFinished = false;

	/** True if this system is initialized.
	 */
	public final boolean isInitialized(){
		return initFinished;
	}

	/** True if this system is stopped.
	 */
	public final boolean isStoped(){
		// Stopped means the stop was requested and the worker thread has also confirmed it.
		return (stopSig && stopConfirm);
	}

	/**Starts calculation of system in new thread.
	 */
	public final synchronized void start(){
		// Ignored while running; initializes only on the first start or after finish.
		if(!isStoped()){
			return;
		}
		if(!initFinished){
			initialize();
		}
		threadStart();
	}

	/**
	 * Order: system setup, observer preparation, time reset, then one observe of the state before
	 * any step.
	 */
	private void initialize(){
		initFinished = true;
		finishConfirm = false;
		finishSig = false;
		initSystem();
		initObserver();
		timeCalculator.reset();
		observe();
	}

	/**Stops calculation.
	 */
	public final synchronized void stop(){
		if(isStoped()){
			return;
		}
		// Only raises the signal; the worker finishes its current step before setting stopConfirm.
		stopConfirm = false;
		stopSig = true;
	}

	private class Processor implements Runnable {
		public void run(){
			while(true){
				try{
					// At least one step always runs, even if stop was requested before this loop.
					do{
						stepProcess();
					}while(!stopSig);
					stopConfirm = true;
					// A finish requested while running is carried out here on the worker thread
					// after stopping.
					if(finishSig){
						execFinish();
					}
					break;
				} catch(Throwable e){
					// true stops and finishes the run; false loops back and resumes stepping.
					if(onError(e)){
						stopSig = true;
						stopConfirm = true;
						execFinish();
						break;
					}
				}
			}
		}
	}
	private Thread processorThread;
	private volatile boolean stopSig = true;
	private volatile boolean stopConfirm = true;

	private void threadStart(){
		stopSig = false;
		stopConfirm = false;
		processorThread = new Thread(new Processor());
		processorThread.setPriority(Thread.MIN_PRIORITY);
		processorThread.start();
	}

	/** Call-back from initializer when this system is initialized.
	 * Override this if necessary.
	 */
	protected void initSystem(){
		// NoP
	}

	/** Call-back when this system is finished.
	 * Override this if necessary.
	 */
	protected void finishSystem(){
		// NoP
	}
	/** Steps system.
	 * @return step amount of time
	 */
	protected abstract double stepSystem();

	protected void postStepSystem(){
		// NoP
	}
	protected void preStepSystem(){
		// NoP
	}

	/** Activates system step process for one calculation turn.
	 * If system is not initialized, called system will start from beginning.
	 */
	public final void step(){
		// A manual step is ignored while the worker thread is running.
		if(!isStoped()){
			return;
		}
		if(!initFinished){
			initialize();
		}
		stepProcess();
	}

	/** One step process of calculator.
	 */
	private void stepProcess(){
		preStepSystem();
		synchronized(cell){
			// The cell is locked during stepSystem, so other code holding the cell lock never sees
			// a half-done step.
			timeCalculator.add(stepSystem());
		}
		// Time is the running sum of all step amounts.
		currentTime = timeCalculator.get();
		observe();
		postStepSystem();
	}

	private boolean finishSig = false;
	private boolean finishConfirm = false;

	/** Executes finish process of current simulation.
	 * If calculator is working now, it is stopped and finished afterwards.
	 */
	public final void finish(){
		if(isStoped()){
			execFinish();
		} else {
			finishConfirm = false;
			finishSig = true;
			stop();
		}
	}

	/** Finish process implementation.
	 */
	private final synchronized void execFinish(){
		// Refuses while running; finishConfirm makes repeated calls do nothing until the next
		// initialize.
		if(!(stopSig && stopConfirm)){
			System.out.println("System is still working!");
			return;
		}
		if(finishConfirm){
			return;
		}
		finishObserver();
		finishSystem();
		finishConfirm = true;
		// The next start or step will initialize again from the beginning.
		initFinished = false;
	}

	protected final void initObserver(){
		synchronized(observerList){
			for(int j=0; j<observers.length; j++){
				observers[j].prepare(this);
			}
		}
	}
	protected final void observe(){
		synchronized(observerList){
			for(int j=0; j<observers.length; j++){
				observers[j].observeEntry(this);
			}
		}
	}
	protected final void finishObserver(){
		synchronized(observerList){
			for(int i=0; i<observers.length; i++){
				observers[i].finish(this);
			}
		}
	}

	/**
	 * By default, prints the error and stops the run.
	 */
	public boolean onError(Throwable e){
		e.printStackTrace();
		return true;
	}
	
	public String getTreeNodeExpression(){ return null; }
	public TreeStructure[] getTreeNodes(){ return null; }
	
	public String getInfo(){
		StringBuffer sb = new StringBuffer("---(All Information)----\n");
		sb.append(UMD.dumpObjectName(this));
		sb.append(cell.getInfo());
		sb.append("Observers:").append(observers.length).append("\n");
		for(int i=0; i<observers.length; i++){
			sb.append(observers[i].getInfo());
		}
		sb.append("-------------------(by AbstractSimulationSystem)-----\n");
		return sb.toString();
	}
}
