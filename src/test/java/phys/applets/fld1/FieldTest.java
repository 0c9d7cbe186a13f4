package phys.applets.fld1;

import static org.junit.Assert.*;
import static phys.AppletTestSupport.*;

import ccs.comp.BufferedCanvas;
import ccs.math.MathVector;
import ccs.math.Vector2D;

import java.awt.Color;
import java.awt.Point;

import org.junit.Test;

public class FieldTest
{
	static void at(int i,double x,double y,double fx,double fy)
	{
		MathVector v=Field.scenes.get(i).getFunction().f(new Vector2D(x,y));
		assertEquals(fx,v.v(0),1e-3);
		assertEquals(fy,v.v(1),1e-3);
	}
	/** The same flows as fld, the shear drawn 4/3 at y=1; a pick replaces the plotted field and the animated scene. */
	@Test
	public void fields() throws Exception
	{
		Field a=start(new Field());
		at(0,0.5,0,0,0.75);
		at(1,0.3,-0.7,1,0);
		at(2,0.3,1,4/3.,0);
		at(3,0.35,0,6.4*0.35*Math.exp(-4*0.35*0.35),0);
		pick(a.func,2);
		assertEquals(1,a.layer.getPlotters().length);
		// the Dynamics tab shows the picked scene, its particles spread around the centre
		a.tabs.change("tab1");
		a.getParent().validate();
		BufferedCanvas cv=all(a.animePanel,BufferedCanvas.class).get(0);
		Point p=find(shot(cv),Color.blue);
		assertEquals(cv.getHeight()/2,p.y,40);
		stop(a);
	}
}
