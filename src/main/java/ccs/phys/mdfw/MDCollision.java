/*
 * Two-particle collision event of type 2, the collision pool of MDEventManager; it owns a copy of
 * the image offset so reinit can refill it without allocating.
 */
package ccs.phys.mdfw;

import ccs.math.MathVector;

/**
 * Collision event of two particles; the offset is the image shift of the second particle.
 */
public class MDCollision extends MDEvent
{
	private Particle particle1, particle2;
	private MathVector offset;

	public MDCollision(double time, Particle p1, Particle p2, MathVector offset)
	{
		super(time, 2);
		// Copied so the caller may reuse its offset vector; reinit then writes into this copy.
		this.offset = offset.getCopy();
		particle1 = p1;
		particle2 = p2;
	}

	/**
	 * Lets the event manager reuse the instance.
	 */
	public final void reinit(double time, Particle p1, Particle p2, MathVector offset)
	{
		setTime(time);
		this.offset.substitute(offset);
		particle1 = p1;
		particle2 = p2;
	}

	public final Particle getParticle1() { return particle1; }
	public final Particle getParticle2() { return particle2; }
	public final MathVector getOffset() { return offset; }

	public final boolean about(Particle p)
	{
		// Matches by identity, not by equal state.
		return p == particle1 || p == particle2;
	}

	public final boolean related(MDEvent e)
	{
		// Two events are related when the other one involves either of this event's particles.
		return e.about(particle1) || e.about(particle2);
	}

	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		sb.append("+++(CollisionEvent:[" + getValue() + "])+++").append("\n");
		sb.append(particle1).append(particle2);
		sb.append("OFFSET:" + offset).append("\n");
		return sb.toString();
	}
}
