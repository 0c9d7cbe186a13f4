package phys;

import static org.junit.Assert.*;

import ccs.comp.BufferedCanvas;
import ccs.comp.ImagePainter;
import ccs.comp.ngraph.PlotContext2D;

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
	/** No parameter means img/default.gif from the classpath; an empty one means no image. */
	@Test
	public void background() throws Exception
	{
		BufferedCanvas cv=new BufferedCanvas();
		applet().putBackground(cv,PhysConstants.SIM_BGIMAGE);
		assertTrue(cv.getRectPainter() instanceof ImagePainter);
		cv=new BufferedCanvas();
		applet(PhysConstants.SIM_BGIMAGE,"").putBackground(cv,PhysConstants.SIM_BGIMAGE);
		assertNull(cv.getRectPainter());
	}
}
