/*
 * Base clock for a scene. Subclasses implement start, stop, reset and the current time, and call
 * step. Step advances the scene given to setScene, then notifies each registered timer listener in
 * the order it was added, so setScene must come before any step.
 */
package ccs.phys.anm;

import ccs.util.TimerListener;

import java.util.Vector;

/** 
 * Clock and utilities for running scene.
 */
public abstract class SceneProcessor {
	
	private PhysScene physScene;
	protected SceneProcessor(){
		timerListeners = new Vector();
	}
	
	protected void setScene(PhysScene scp){
		physScene = scp;
	}
	protected PhysScene getScene(){
		return physScene;
	}
	private Vector timerListeners;
	public void addTimerListener(TimerListener l){
		if(l != null){
			timerListeners.addElement(l);
		}
	}

	public abstract void start();
	public abstract void stop();
	public abstract void reset();

	public abstract double getCurrentTime();

	protected void step(){
		physScene.step();

		for(int i=0; i<timerListeners.size(); i++){
			((TimerListener)timerListeners.elementAt(i)).timeArrived();
		}		
	}

}
