package ccs.phys.mdfw;

/**
 * Boundary Movement Listener.
 * Receives callbacks when a particle leaves the cell through a boundary.
 */
public interface BoundaryEventListener {
	/**
	 * Notification that a particle went out through a side of the cell.
	 * @param particle The particle that went out.
	 * @param direction The boundary direction the particle went out through.
	 */
    public void boundaryEvent(Particle particle, int direction);
}
