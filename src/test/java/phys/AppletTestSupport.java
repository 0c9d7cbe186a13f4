package phys;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Label;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Hosts an applet the way a browser does: stub and context from the test, parameters from a map, document base
 * and code base at target/classes.
 */
@SuppressWarnings("removal")
public class AppletTestSupport implements AppletStub,AppletContext
{
	final Map<String,String> params=new HashMap<>();
	final URL base;

	AppletTestSupport(String... kv) throws Exception
	{
		for(int i=0;i<kv.length;i+=2) params.put(kv[i],kv[i+1]);
		base=new File("target/classes/").toURI().toURL();
	}
	/**
	 * Sets the stub, calls init() and start() inside a shown Frame; kv are parameter name/value pairs.
	 */
	public static <T extends Applet> T start(T a,String... kv) throws Exception
	{
		a.setStub(new AppletTestSupport(kv));
		Frame f=new Frame();
		f.add(a);
		a.init();
		f.pack();
		f.setVisible(true);
		a.start();
		return a;
	}
	public static void stop(Applet a)
	{
		a.stop();
		Window w=(Window)a.getParent();
		if(w!=null) w.dispose();
	}
	/**
	 * Paints c into an image, as the screen would show it; on the event thread, so that no repaint
	 * shares a canvas buffer meanwhile.
	 */
	public static BufferedImage shot(Component c) throws Exception
	{
		BufferedImage img=new BufferedImage(c.getWidth(),c.getHeight(),BufferedImage.TYPE_INT_RGB);
		EventQueue.invokeAndWait(()->c.paint(img.getGraphics()));
		return img;
	}
	/**
	 * Centre of the pixels of colour c, or null when there are none.
	 */
	public static Point find(BufferedImage img,Color c)
	{
		long sx=0,sy=0,n=0;
		for(int x=0;x<img.getWidth();++x) for(int y=0;y<img.getHeight();++y){
			if((img.getRGB(x,y)&0xffffff)==(c.getRGB()&0xffffff)){ sx+=x; sy+=y; ++n; }
		}
		return n==0?null:new Point((int)(sx/n),(int)(sy/n));
	}
	/**
	 * Components of type t under c, in tree order.
	 */
	public static <T> List<T> all(Container c,Class<T> t)
	{
		List<T> l=new ArrayList<>();
		for(Component k:c.getComponents()){
			if(t.isInstance(k)) l.add(t.cast(k));
			if(k instanceof Container) l.addAll(all((Container)k,t));
		}
		return l;
	}
	/**
	 * Text of the first Label under c that starts with prefix, or null.
	 */
	public static String label(Container c,String prefix)
	{
		for(Label l:all(c,Label.class)) if(l.getText().startsWith(prefix)) return l.getText();
		return null;
	}
	/**
	 * Presses the first Button under c labelled text, as a click would.
	 */
	public static void press(Container c,String text)
	{
		for(Button b:all(c,Button.class)) if(b.getLabel().equals(text)){
			for(ActionListener l:b.getActionListeners()) l.actionPerformed(new ActionEvent(b,ActionEvent.ACTION_PERFORMED,text));
			return;
		}
		throw new AssertionError("no button "+text);
	}
	/**
	 * Ticks the Checkbox b (or clears it) and tells its listeners, as a click would.
	 */
	public static void tick(Checkbox b,boolean on)
	{
		b.setState(on);
		for(ItemListener l:b.getItemListeners()) l.itemStateChanged(new ItemEvent(b,ItemEvent.ITEM_STATE_CHANGED,b,on?ItemEvent.SELECTED:ItemEvent.DESELECTED));
	}
	/**
	 * Selects item i of the Choice c and tells its listeners, as the user's pick would.
	 */
	public static void pick(Choice c,int i)
	{
		c.select(i);
		for(ItemListener l:c.getItemListeners()) l.itemStateChanged(new ItemEvent(c,ItemEvent.ITEM_STATE_CHANGED,c.getItem(i),ItemEvent.SELECTED));
	}

	public boolean isActive(){ return true; }
	public URL getDocumentBase(){ return base; }
	public URL getCodeBase(){ return base; }
	public String getParameter(String name){ return params.get(name); }
	public AppletContext getAppletContext(){ return this; }
	public void appletResize(int w,int h){}
	public AudioClip getAudioClip(URL url){ return null; }
	public Image getImage(URL url){ return Toolkit.getDefaultToolkit().getImage(url); }
	public Applet getApplet(String name){ return null; }
	public Enumeration<Applet> getApplets(){ return Collections.emptyEnumeration(); }
	public void showDocument(URL url){}
	public void showDocument(URL url,String target){}
	public void showStatus(String status){}
	public void setStream(String key,InputStream stream){}
	public InputStream getStream(String key){ return null; }
	public Iterator<String> getStreamKeys(){ return Collections.emptyIterator(); }
}
