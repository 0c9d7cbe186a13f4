/*
 * Callback run on each Timer tick, on the Caller thread.
 */
package ccs.util;

public interface TimerListener
{
	public void timeArrived();
}
