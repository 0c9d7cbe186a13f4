/*
 * Saddle surface (x² - y²)/4: (2,0) gives 1, (0,2) gives -1, with a flat point at the origin.
 */
package phys.applets.grad;

import ccs.math.MathVector;
import ccs.math.ScalarFunction;

class Saddle extends Showable implements ScalarFunction{
    Saddle() {
	super("Saddle point");
    }

    public double f(MathVector pos) {
	double x = pos.v(0);
	double y = pos.v(1);
	return (x * x - y *y)/4.;
    }

    public int getDimension() {
	return 2;
    }
}
