/*
 * Coulomb potential 1/r in the plane, e.g. r = 0.5 gives 2.
 */
package phys.applets.grad;

import ccs.math.MathVector;
import ccs.math.ScalarFunction;

class Coloumb extends Showable implements ScalarFunction {
    Coloumb() {
	super("Coloumb potential");
    }

    public double f(MathVector pos) {
	double r = pos.getLength();
	// The singular point at the origin is reported as 0 instead of infinity.
	if (r==0) return 0;
	return 1./r;
    }

    public int getDimension() {
	return 2;
    }
}
