package phys;

import static org.junit.Assert.*;

import ccs.comp.BufferedCanvas;
import ccs.comp.DefaultRectPainter;
import ccs.comp.ImagePainter;
import ccs.comp.RectPainter;
import ccs.comp.ngraph.PlotContext2D;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;

public class BasicAppletTest
{
	static BasicApplet applet(String... kv) throws Exception
	{
		BasicApplet a=new BasicApplet(){
			protected void calc(){}
			protected Coefficient[] registCtrls(){ return null; }
			protected void registData(PlotContext2D l){}
		};
		a.setStub(new AppletTestSupport(kv));
		return a;
	}
	@After
	public void unload()
	{
		BasicApplet.resources=null;
	}
	/** The locale parameter picks the bundle, country part split off; unknown keys come back as themselves. */
	@Test
	public void localeAndKeys() throws Exception
	{
		BasicApplet.resources=null;
		assertEquals("xx-update",applet("locale","xx_YY").getResourceString("update"));
		assertEquals(new Locale("xx"),BasicApplet.resources.getLocale());
		assertEquals("about one end",applet().getResourceString("aroundEdge"));
		BasicApplet.resources=null;
		BasicApplet a=applet();
		assertEquals("Update",a.getResourceString("update"));
		assertEquals("noSuchKey",a.getResourceString("noSuchKey"));
		// every key the applets ask for
		for(String k:("update welcomeMessage Physical_Mathematics Machanics_and_Mathematics time velocity freeFall airFall"
			+" distance height airThrow freeThrow harmonicOsc dampedOsc forcedOsc angle pendulumOsc rod disk&ring disk ring"
			+" aroundCenter aroundEdge fixedSystem rotatedSystem series function vflow flow render contour discrete"
			+" continuous push lightPath").split(" ")) assertTrue(k,BasicApplet.resources.containsKey(k));
	}
	/** Reads the background slot of a canvas. */
	static class Canvas extends BufferedCanvas
	{
		RectPainter background(){ return backgroundPainter; }
	}
	/**
	 * No parameter means img/default.gif from the classpath, an empty one no image; the title goes on top, and a
	 * double-click swaps the background for white and keeps the title painted.
	 */
	@Test
	public void background() throws Exception
	{
		Canvas cv=new Canvas();
		applet().customizeBackground(cv,PhysConstants.SIM_BGIMAGE);
		assertTrue(cv.background() instanceof ImagePainter);
		assertTrue(cv.getRectPainter() instanceof StringPainter);
		for(MouseListener l:cv.getMouseListeners()) l.mouseClicked(new MouseEvent(cv,MouseEvent.MOUSE_CLICKED,0,0,5,5,2,false));
		assertTrue(cv.background() instanceof DefaultRectPainter);
		Frame f=new Frame();
		f.add(cv);
		f.pack();
		cv.setSize(400,300);
		assertNotNull(AppletTestSupport.find(AppletTestSupport.shot(cv),new Color(0xb0b0ff)));
		f.dispose();
		cv=new Canvas();
		applet(PhysConstants.SIM_BGIMAGE,"").putBackground(cv,PhysConstants.SIM_BGIMAGE);
		assertNull(cv.background());
	}
}
