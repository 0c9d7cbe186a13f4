/*
 * Hands out move, collision and refresh events (types 1, 2 and 3), reusing stored instances before
 * creating new ones; a stored event may come back, reinitialised, from a later get call, so
 * callers should drop it after storeEvent.
 */
package ccs.phys.mdfw;

import ccs.math.MathVector;

import java.util.Vector;

/**
 * Creates the events of MDHS and keeps the stored ones, per type, for reuse.
 */
public class MDEventManager
{
	/** Free events, indexed by type - 1. */
	private Vector[] pools = {new Vector(), new Vector(), new Vector()};

	/**
	 * Takes the most recently stored event of the type (last in, first out), or null when that
	 * pool is empty.
	 */
	private MDEvent take(int type)
	{
		Vector pool = pools[type - 1];
		if(pool.isEmpty())
		{
			return null;
		}
		MDEvent e = (MDEvent)pool.lastElement();
		pool.removeElementAt(pool.size() - 1);
		return e;
	}

	public MDEvent getCollisionEvent(double t, Particle p1, Particle p2, MathVector offset)
	{
		MDCollision e = (MDCollision)take(2);
		if(e == null)
		{
			return new MDCollision(t, p1, p2, offset);
		}
		e.reinit(t, p1, p2, offset);
		return e;
	}

	public MDEvent getMoveEvent(double t, Particle p)
	{
		MDMove e = (MDMove)take(1);
		if(e == null)
		{
			return new MDMove(t, p);
		}
		e.reinit(t, p);
		return e;
	}

	public MDEvent getRefreshEvent(double t)
	{
		MDRefresh e = (MDRefresh)take(3);
		if(e == null)
		{
			return new MDRefresh(t);
		}
		e.reinit(t);
		return e;
	}

	public void storeEvent(MDEvent e)
	{
		// The type must be 1 to 3; the event becomes reusable by the next request of its type.
		pools[e.getType() - 1].addElement(e);
	}
}
