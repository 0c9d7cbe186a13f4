/*
 * Checks that the lattice makers return point sets centred on the origin with the expected count
 * and spacing, and that UMD2D.makeConfigHexagonal places as many points as its density and size
 * ask for.
 */
package ccs.math.geometry;

import static org.junit.Assert.*;
import org.junit.Test;
import ccs.math.*;
import ccs.phys.mdfw.plane.UMD2D;

public class LatticeMakerTest
{
	@Test
	public void squareLatticeFitsTheCellAsSCSimplePlacesIt()
	{
		// SCSimple1: area 100, density 0.8 -> pnum 9, spacing full/pnum*0.99, shifted by size/2
		MathVector[] l=new SimpleLatticeMaker(2,10.0/9*0.99,9).getLattice();
		assertEquals(81,l.length);
		MathVector sum=new Vector2D();
		for(int i=0;i<l.length;i++) sum.adds(l[i]);
		assertEquals(0,sum.getLength(),1e-9);
		RealRange cell=new RealRange(0,0,10,10);
		for(int i=0;i<l.length;i++) assertTrue(cell.contains(l[i].adds(new Vector2D(5,5))));
		// Index 1 is the next point along one axis and index 9 the first point of the next row;
		// both are 1.1 from index 0.
		assertEquals(1.1,l[1].sub(l[0]).getLength(),1e-9);
		assertEquals(1.1,l[9].sub(l[0]).getLength(),1e-9);
		// Three points per side in three dimensions gives 27 points.
		assertEquals(27,new SimpleLatticeMaker(3,1,3).getLattice().length);
	}

	@Test
	public void hexagonalConfigGetsEnoughPoints()
	{
		MathVector[] l=new TriangleLatticeMaker(1,6).getLattice();
		MathVector sum=new Vector2D();
		double min=1e9;
		for(int i=0;i<l.length;i++){
			sum.adds(l[i]);
			for(int j=0;j<i;j++) min=Math.min(min,l[i].sub(l[j]).getLength());
		}
		assertEquals(0,sum.getLength(),1e-9);
		// The closest pair in the triangle lattice is exactly 1 apart.
		assertEquals(1,min,1e-12);
		// throws "NUM:..CNT:.." when the lattice has too few points in the box
		assertEquals((int)(0.4*Math.pow(UMD2D.getHexagonalSize(0.4,12),2))+1,UMD2D.makeConfigHexagonal(0.4,12).length);
	}
}
