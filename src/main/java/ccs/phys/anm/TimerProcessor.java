package ccs.phys.anm;

import ccs.util.Timer;
import ccs.util.TimerListener;

/**
 * Clock driven by a ccs.util.Timer every 30 ms; subclasses say how far each tick advances it.
 */
abstract class TimerProcessor extends SceneProcessor
{
	protected double time;
	private Ticker ticker;

	public synchronized void start()
	{
		if(ticker != null) return;
		started();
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

	/** Called by start before the first tick. */
	protected void started()
	{
	}

	/** Runs one tick; ticking() tells whether it still belongs to a running clock. */
	protected abstract void tick(Object owner);

	protected synchronized boolean ticking(Object owner)
	{
		return ticker == owner;
	}

	/**
	 * A new Timer per start; ticks of a stopped Timer are dropped, and a stale tick stops its Timer
	 * again.
	 */
	class Ticker implements TimerListener
	{
		Timer timer = new Timer(this, 30);
		public void timeArrived()
		{
			tick(this);
			if(!ticking(this)) timer.stopTimer();
		}
	}
}
