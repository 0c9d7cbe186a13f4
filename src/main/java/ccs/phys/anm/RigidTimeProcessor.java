package ccs.phys.anm;

/**
 * Clock in fixed steps: each tick runs n steps of dt, whatever the wall time.
 */
public class RigidTimeProcessor extends TimerProcessor
{
	private double dt, n;

	public RigidTimeProcessor(double dt, double n)
	{
		this.dt = dt;
		this.n = n;
	}

	public double getDt()
	{
		return dt;
	}

	protected void tick(Object owner)
	{
		for(int i=0; i<n; i++){
			synchronized(this){
				if(!ticking(owner)) return;
				time += dt;
			}
			step();
		}
	}
}
