package ccs.phys.anm;

/**
 * The system an initializer builds objects, connections and events into.
 */
public interface PhysSystem
{
	void connect(PhysObject2d a, PhysObject2d b, Connection2d c);
	void addEvent(PhysEvent e);
	/**
	 * Registers an object; called by the PhysObject2d constructor.
	 */
	void addObject(PhysObject2d o);
}
