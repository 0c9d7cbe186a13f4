package ccs.phys.mdfw;

/**
 * Marker for classes which need asynchronous velocity of particles.
 */
public interface AnsynchronousVelocityProcessor {
	/**
	 * Returns the delay time of the velocity.
	 */
	double getVelocityDelayTime();
}
