package ccs.phys.anm;

import ccs.util.Timer;
import ccs.util.TimerListener;

/**
 * Clock in real time: each tick adds the elapsed wall time times the time scale.
 */
public class FlexibleTimeProcessor extends SceneProcessor
{
	private double scale = 1.0, time;
	private long last;
	private Ticker ticker;

	public FlexibleTimeProcessor()
	{
	}

	/**
	 * Simulated seconds per real second.
	 */
	public void setTimeScale(double s)
	{
		scale = s;
	}

	public synchronized void start()
	{
		if(ticker != null) return;
		last = System.currentTimeMillis();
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
			synchronized(FlexibleTimeProcessor.this){
				if(ticker != this) return;
				long now = System.currentTimeMillis();
				time += (now - last)/1000.0*scale;
				last = now;
			}
			step();
		}
	}
}
