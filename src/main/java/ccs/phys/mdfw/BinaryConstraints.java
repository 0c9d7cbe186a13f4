package ccs.phys.mdfw;

/**
 * Binary constraints on particles (pairwise relations),
 * given as distances between pairs of particles.
 */
public interface BinaryConstraints {
	/**
	 * Returns the distance between particles.
	 * index1 and index2 specify the particles.
	 * @param index1 The particle index-1.
	 * @param index2 The particle index-2.
	 * @return The distance between particles.
	 */
	public double distance(int index1, int index2);
	/**
	 * Creates a copy of the binary constraints.
	 * @return A copy of the binary constraints.
	 */
	public BinaryConstraints getCopy();
}
