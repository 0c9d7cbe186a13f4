package ccs.phys.anm;

/**
 * Called once per step, after the objects have moved.
 */
public interface PhysEvent
{
	void evalute();
}
