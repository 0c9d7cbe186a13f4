/*
 * Evaluates each stored field scene at chosen points against closed forms, then checks that
 * picking a field from the menu leaves one plotter and one animated component.
 */
package phys.applets.fld;

import static org.junit.Assert.*;
import static phys.AppletTestSupport.*;

import ccs.math.MathVector;
import ccs.math.Vector2D;

import org.junit.Test;

public class FieldTest
{
	/**
	 * Compares both components of the scene's field at (x,y), each within 1e-3.
	 */
	static void at(PhysSceneEx s,double x,double y,double fx,double fy)
	{
		MathVector v=s.getFunction().f(new Vector2D(x,y));
		assertEquals(fx,v.v(0),1e-3);
		assertEquals(fy,v.v(1),1e-3);
	}
	/** rotation (-1.5y,1.5x), uniform (1,0), shear 0 at y=-1 and 1 at y=1, outflow -grad(0.8e^-4r^2); a pick rebuilds both tabs. */
	@Test
	public void fields() throws Exception
	{
		Field a=start(new Field());
		// On the rotation, 0.75 is 1.5 × 0.5.
		at(Field.scenes.get(0),0.5,0,0,0.75);
		at(Field.scenes.get(0),0,0.5,-0.75,0);
		at(Field.scenes.get(1),0.3,-0.7,1,0);
		at(Field.scenes.get(2),0.3,-1,0,0);
		at(Field.scenes.get(2),0.3,1,1,0);
		// 6.4 is 0.8 × 8, from differentiating 0.8e^-4r^2 at x=0.35, y=0.
		at(Field.scenes.get(3),0.35,0,6.4*0.35*Math.exp(-4*0.35*0.35),0);
		at(Field.scenes.get(3),0,0,0,0);
		pick(a.func,3);
		assertEquals(1,a.glayer.getPlotters().length);
		assertEquals(1,a.animePanel.getComponentCount());
		stop(a);
	}
}
