package ccs.phys.anm;

/**
 * Clock in real time: each tick adds the elapsed wall time times the time scale.
 */
public class FlexibleTimeProcessor extends TimerProcessor
{
	private double scale = 1.0;
	private long last;

	/**
	 * Simulated seconds per real second.
	 */
	public void setTimeScale(double s)
	{
		scale = s;
	}

	protected void started()
	{
		last = System.currentTimeMillis();
	}

	protected void tick(Object owner)
	{
		synchronized(this){
			if(!ticking(owner)) return;
			long now = System.currentTimeMillis();
			time += (now - last)/1000.0*scale;
			last = now;
		}
		step();
	}
}
