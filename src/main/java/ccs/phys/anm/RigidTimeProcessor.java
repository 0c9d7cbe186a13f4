package ccs.phys.anm;

import ccs.util.Timer;
import ccs.util.TimerListener;

/**
 * Clock in fixed steps: each tick runs n steps of dt, whatever the wall time.
 */
public class RigidTimeProcessor extends SceneProcessor
{
	private double dt, n, time;
	private Ticker ticker;

	public RigidTimeProcessor(double dt, double n)
	{
		this.dt = dt;
		this.n = n;
	}

	public double getDt()
	{
		return dt;
	}

	public synchronized void start()
	{
		if(ticker != null) return;
		ticker = new Ticker();
		ticker.timer.startTimer();
	}
	public synchronized void stop()
	{
		if(ticker == null) return;
		ticker.timer.stopTimer();
		ticker = null;
	}
	public synchronized void reset()
	{
		stop();
		time = 0;
	}
	public synchronized double getCurrentTime()
	{
		return time;
	}

	/**
	 * A new Timer per start; ticks of a stopped Timer are dropped.
	 */
	class Ticker implements TimerListener
	{
		Timer timer = new Timer(this, 30);
		public void timeArrived()
		{
			for(int i=0; i<n; i++){
				synchronized(RigidTimeProcessor.this){
					if(ticker != this) return;
					time += dt;
				}
				step();
			}
		}
	}
}
