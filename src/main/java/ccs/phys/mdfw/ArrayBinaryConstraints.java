/*
 * Stores one distance for each unordered pair of particle indices in a triangular array. A value
 * of -1 marks a pair with no distance set.
 */
package ccs.phys.mdfw;

/**
 *Binary constraint class using simple distance matrix.
 *By this class, constraints of distance between particles.
 */
public class ArrayBinaryConstraints implements BinaryConstraints {
	/**
	 * Constructs binary constraints class with particle number.
	 * @param particleNum
	 */
	public ArrayBinaryConstraints(int particleNum){
		// Row i holds the pairs (i, j) with j > i, so it has particleNum-1-i entries. With 4
		// particles the rows have 3, 2 and 1 entries.
		constraintMatrix = new double[particleNum-1][];
		for(int i=0; i<particleNum-1; i++){
			constraintMatrix[i] = new double[particleNum - 1 - i];
			for(int j=0; j<constraintMatrix[i].length; j++){
				constraintMatrix[i][j] = -1;
			}
		}
	}

	private double[][] constraintMatrix;

	public void setDistance(int index1, int index2, double distance){
		if(index1 == index2){
			throw new RuntimeException("The same particle index [" + index1 + "] = " + distance);
		}
		if(index1 > index2){
			int t = index2;
			index2 = index1;
			index1 = t;
		}
		// After the two indices are ordered, the column is index2-index1-1. For example, pair (1,
		// 3) lands at row 1, column 1.
		index2 = index2-index1-1;
		constraintMatrix[index1][index2] = distance;
	}

	public double distance(int index1, int index2) {
		if(index1 > index2){
			int t = index2;
			index2 = index1;
			index1 = t;
		}
		index2 = index2-index1-1;
		return constraintMatrix[index1][index2];
	}

	public BinaryConstraints getCopy() {
		// The row count is one less than the particle count, so adding 1 restores it. Every entry
		// is copied through setDistance, including unset -1 values.
		ArrayBinaryConstraints copy = new ArrayBinaryConstraints(constraintMatrix.length+1);
		for(int i=0; i<constraintMatrix.length; i++){
			for(int j=0; j<constraintMatrix[i].length; j++){
				copy.setDistance(i, j+i+1, constraintMatrix[i][j]);
			}
		}
		return copy;
	}
}
