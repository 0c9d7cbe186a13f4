package ccs.phys.mdfw;

import ccs.util.Comparable;

/**
 * Event of the hard-sphere dynamics. Its time is the interval from now to the event; the
 * earlier event is the smaller one.
 */
public abstract class MDEvent implements Comparable
{
	private double time;
	private int type;

	protected MDEvent(double time, int type)
	{
		this.time = time;
		this.type = type;
	}

	protected final void setTime(double time) { this.time = time; }
	public final double getTime() { return time; }
	public final double getValue() { return time; }
	public final int getType() { return type; }

	/** Shifts the event by a time that has passed. */
	public final void sub(double dt)
	{
		time -= dt;
	}

	public abstract boolean about(Particle p);

	public abstract boolean related(MDEvent e);

	public boolean greaterThan(Comparable c)
	{
		return time > ((MDEvent)c).getTime();
	}

	public boolean equals(Comparable c)
	{
		return this == c;
	}
}
