package ccs.phys.anm;

/**
 * Builds the bodies, connections and events of a run on every reset.
 */
public interface PhysInitializer
{
	void init(PhysSystem sys);
}
