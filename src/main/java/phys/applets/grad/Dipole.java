/*
 * Potential of two opposite unit sources at (1,0) and (-1,0), for the gradient applet.
 */
package phys.applets.grad;

import ccs.math.MathVector;
import ccs.math.ScalarFunction;
import ccs.math.Vector2D;

class Dipole extends Showable implements ScalarFunction{
    Vector2D ps = new Vector2D(1, 0);
    Vector2D ng = new Vector2D(-1, 0);

    Dipole() {
	super("Dipole potential");
    }

    public double f(MathVector pos) {
	double r1 = pos.sub(ps).getLength();
	double r2 = pos.sub(ng).getLength();
	// At either source point the value is set to 0 instead of diverging.
	if (r1 == 0 || r2 == 0) return 0;
	// At the origin both distances are 1, so the result is -1 + 1 = 0.
	return -1. / r1 + 1 / r2;
    }

    public int getDimension() {
	return 2;
    }
}
