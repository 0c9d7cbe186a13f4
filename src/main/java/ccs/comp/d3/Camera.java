package ccs.comp.d3;

import java.awt.Rectangle;

/**
 * Viewpoint looking at the origin of the scene from (r sin a1 cos a2, r cos a1, r sin a1 sin a2):
 * a1 is the angle from the y axis, a2 the angle in the x-z plane from x towards z (radians).
 */
public interface Camera
{
	void setPosition(double r,double a1,double a2);
	/** {r,a1,a2} */
	double[] getPosition();
	/** Projects the scene point p into bounds: out = {screen x, screen y, depth ahead of the eye}. */
	void project(double[] p,Rectangle bounds,double[] out);
}
