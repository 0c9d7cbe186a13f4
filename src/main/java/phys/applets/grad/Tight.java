/*
 * Periodic lattice potential 0.5cos(2x) + 0.5cos(2y), ranging from -1 to 1 and equal to 1 at the
 * origin.
 */
package phys.applets.grad;

import ccs.math.MathVector;
import ccs.math.ScalarFunction;

class Tight extends Showable implements ScalarFunction {
    Tight() {
	super("Tight binding");
    }

    public double f(MathVector pos) {
	double x = pos.v(0)*2;
	double y = pos.v(1)*2;
	return 0.5*Math.cos(x) + 0.5*Math.cos(y);
    }
    public int getDimension() {
	return 2;
    }
}
