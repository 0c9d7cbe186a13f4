package ccs.phys.mdfw.observer;

import ccs.phys.mdfw.SimulationSystem;
import ccs.phys.mdfw.SystemObserver;

/**
 * Prints the wall-clock speed of the run in steps per second at each observation, and the
 * average at the finish.
 */
public class SimulationBenchMark extends SystemObserver
{
	private long startTime, lastTime, lastStep;

	public void prepare(SimulationSystem sys)
	{
		startTime = lastTime = System.currentTimeMillis();
		lastStep = getStepCount();
	}

	public void observe(SimulationSystem sys)
	{
		long now = System.currentTimeMillis();
		long ms = Math.max(now - lastTime, 1);
		System.out.println("Step:" + getStepCount() + "  MD Time:" + sys.getCurrentTime() + "  " + ms + " ms  "
			+ (getStepCount() - lastStep) * 1000.0 / ms + " steps/s");
		lastTime = now;
		lastStep = getStepCount();
	}

	public void finish(SimulationSystem sys)
	{
		long ms = Math.max(System.currentTimeMillis() - startTime, 1);
		System.out.println("Average: " + getStepCount() * 1000.0 / ms + " steps/s");
	}
}
