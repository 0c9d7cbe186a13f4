package ccs.math.mc;

/**
 * Called by MCSession after each trial with the current data.
 */
public abstract class MCEvent
{
	public abstract void event(RandomData data,boolean accepted);
}
