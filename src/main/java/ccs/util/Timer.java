/*
 * Periodic timer: startTimer launches a thread that sleeps interval milliseconds and then runs the
 * listeners on a fresh thread through the shared Caller. In repeating mode a tick is skipped while
 * Caller still reports working, and a warning is printed the first time. In once mode a single
 * tick fires and the thread ends. finish and stopTimer only raise the exit flag, which the loop
 * reads after each sleep, and run clears thread when it ends so isRunning turns false.
 */
package ccs.util;

import java.util.Enumeration;
import java.util.Vector;

/**
 *  Timer class.
 *
 */

public class Timer implements Runnable
{
	protected int  interval;
	protected Vector  listeners=new Vector();
	protected boolean once=false;
	protected Caller caller=new Caller();
	protected Thread thread;
	/**
	 * Volatile, so the timer thread sees a stop that another thread requests.
	 */
	protected volatile boolean exit=false;

	/**************************************************************************************************
	 * Cunstructs a Timer.
	 * @param i interval in milli second.
	 */
	public Timer(TimerListener timerListener,int i)
	{
		interval=i;
		addTimerListener(timerListener);
	}
	/**************************************************************************************************
	 * Cunstructs a Timer.
	 * @param i interval in milli second.
	 * @param once if true, Timer invoked only once.
	 */
	public Timer(TimerListener timerListener,int i,boolean once)
	{
		this(timerListener,i);
		this.once=once;
	}
	/**
	 *
	 * @param t ccs.util.TimerListener
	 */
	public void addTimerListener(TimerListener t)
	{
		listeners.addElement(t);
	}
	/**
	 *
	 * @param t ccs.util.TimerListener
	 */
	public void removeTimerListener(TimerListener t)
	{
		listeners.removeElement(t);
	}

	public void removeAllTimerListener()
	{
		listeners.removeAllElements();
	}
	/**************************************************************************************************
	 * determines the timer interval .
	 * @param  i interval
	 */
	public void  setInterval(int i)
	{
		interval=i;
	}
	/**
	 *
	 * @return int
	 */
	public int  getInterval()
	{
		return interval;
	}
	/**
	 *
	 * @return boolean
	 */
	public boolean isRunning()
	{
		return thread!=null;
	}
	/**
	 * starts Timer.
	 */
	public void  startTimer()
	{
		exit=false;
		// Each call clears exit and starts a new thread.
		thread=new Thread(this);
		thread.start();
	}

	public void  stopTimer()
	{
		finish();
	}
	/**************************************************************************************************
	 * Finishes Timer .
	 */
	public void  finish()
	{
		exit=true;
	}
	/**************************************************************************************************
	 * sends a event as timer.<br>
	 */
	private final void invoke()
	{
		Thread t=new Thread(caller);
		t.start();
	}

	private final void  sleep()
	{
		try {
			// An interrupt only shortens this wait; the loop carries on afterwards.
			Thread.sleep(interval);
		} catch(InterruptedException e) {
			System.out.println("interrupted...");
		}
	}

	/**
	 * Never reset, so the warning below appears at most once per Timer.
	 */
	private boolean late=false;
	/**
	 * Timer thread
	 * Run as a thread.
	 */
	@Override
	public void run()
	{
		// Once mode never reads exit, so finish does not cancel the pending tick.
		if(once){
			sleep();
			invoke();
			thread=null;
			return;
		}
		while(!exit){
			sleep();
			if(caller.isWorking()){
				if(!late){
					System.out.println("CPU doesn't catch up with your work.");
					late=true;
				}
			}else{
				invoke();
			}
		}
		thread=null;
	}
	class Caller implements Runnable
	{
		boolean working=false;
		/**
		 * Synchronized so the timer thread reads the value the Caller thread last wrote.
		 */
		synchronized boolean isWorking()
		{
			return working;
		}
		synchronized void setWorking(boolean b)
		{
			working=b;
		}
		@Override
		public void run()
		{
			setWorking(true);
			try{
				Enumeration e=listeners.elements();
				while(e.hasMoreElements()){
					((TimerListener)e.nextElement()).timeArrived();
				}
			}finally{
				// Cleared in finally so that a listener that throws does not make every later tick
				// look busy.
				setWorking(false);
			}
		}
	}


	public static void main(String[] arg)
	{
		Timer timer=new Timer(new TimerListener(){
				int a=0;
				@Override
				public void timeArrived()
				{
					a+=100;
					System.out.println("time!  : "+a);
				}
			}, 100);
		timer.startTimer();

	}
}
