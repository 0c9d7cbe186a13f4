/*
 * Gaussian bump 2.5·exp(-0.2 r²), peaking at 2.5 at the origin.
 */
package phys.applets.grad;

import ccs.math.MathVector;

class Gauss extends Showable {

    Gauss() {
	super("Gaussian");
    }

    public double f(MathVector pos) {
	double r = pos.getLength();
	return Math.exp(-r * r * 0.2) * 2.5;
    }

    public int getDimension() {
	return 2;
    }
}
