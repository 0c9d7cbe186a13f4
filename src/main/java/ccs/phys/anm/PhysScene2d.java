package ccs.phys.anm;

import ccs.comp.BufferedCanvas;
import ccs.util.TimerListener;

import java.awt.Button;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

/**
 * 2D scene: the system its initializer builds into, drawn on a canvas.
 * World position p maps to u = p*sizeScale + offset, and u in [-1,1] spans the canvas, y up.
 */
public class PhysScene2d extends PhysScene implements PhysSystem
{
	private SceneProcessor sp;
	private PhysInitializer initializer;
	private Vector objects = new Vector(), connections = new Vector(), events = new Vector();
	private double sizeScale = 1.0, offsetX, offsetY;
	private boolean ready;
	private BufferedCanvas canvas;
	private Panel controller;

	public PhysScene2d(SceneProcessor sp)
	{
		this.sp = sp;
		sp.setScene(this);
		sp.addTimerListener(new TimerListener(){
			public void timeArrived()
			{
				if(canvas != null) canvas.repaint();
			}
		});
	}
	/**
	 * A scene with its own real-time clock, size scale sscale and offset (0, soffset).
	 */
	public PhysScene2d(double sscale, double soffset)
	{
		this(new FlexibleTimeProcessor());
		setSizeScale(sscale);
		setOffset(0, soffset);
	}

	public void setInitializer(PhysInitializer i)
	{
		initializer = i;
	}
	public void setSizeScale(double s)
	{
		sizeScale = s;
	}
	public void setOffset(double x, double y)
	{
		offsetX = x;
		offsetY = y;
	}

	/**
	 * Pixel of world position (x, y); the unit is half the shorter canvas side.
	 */
	Point toPixel(double x, double y)
	{
		Dimension d = canvas == null ? new Dimension() : canvas.getSize();
		double m = Math.min(d.width, d.height)/2.0;
		return new Point((int)Math.round(d.width/2.0 + (x*sizeScale + offsetX)*m),
			(int)Math.round(d.height/2.0 - (y*sizeScale + offsetY)*m));
	}

	public void addObject(PhysObject2d o)
	{
		o.scene = this;
		o.update(sp.getCurrentTime());
		objects.addElement(o);
	}
	public void connect(PhysObject2d a, PhysObject2d b, Connection2d c)
	{
		c.setObjects(a, b);
		connections.addElement(c);
	}
	public void addEvent(PhysEvent e)
	{
		events.addElement(e);
	}
	public void removeEvent(PhysEvent e)
	{
		events.removeElement(e);
	}

	/**
	 * Moves every object to the current time, then runs the events (which may add or remove
	 * objects and events, so lists are copied first).
	 */
	synchronized void step()
	{
		double t = sp.getCurrentTime();
		Object[] o = objects.toArray();
		for(int i=0; i<o.length; i++){
			((PhysObject2d)o[i]).update(t);
		}
		Object[] e = events.toArray();
		for(int i=0; i<e.length; i++){
			((PhysEvent)e[i]).evalute();
		}
	}

	/**
	 * Stops, sets the clock to 0, rebuilds the scene with the initializer and repaints.
	 */
	public synchronized void reset()
	{
		sp.reset();
		objects.removeAllElements();
		connections.removeAllElements();
		events.removeAllElements();
		ready = true;
		if(initializer != null) initializer.init(this);
		if(canvas != null) canvas.repaint();
	}
	/**
	 * Runs from the current time; a scene never reset is reset first.
	 */
	public void start()
	{
		if(!ready) reset();
		sp.start();
	}
	public void stop()
	{
		sp.stop();
	}

	/**
	 * The canvas, created once with size w x h; it draws connections, then objects.
	 */
	public BufferedCanvas getCanvas(int w, int h)
	{
		if(canvas == null){
			canvas = new BufferedCanvas(){
				public void bpaint(Graphics g)
				{
					Object[] c = connections.toArray();
					for(int i=0; i<c.length; i++){
						((Connection2d)c[i]).draw(g);
					}
					Object[] o = objects.toArray();
					for(int i=0; i<o.length; i++){
						((PhysObject2d)o[i]).draw(g);
					}
				}
			};
			canvas.setSize(w, h);
			canvas.setPreferredSize(new Dimension(w, h));
		}
		return canvas;
	}

	/**
	 * Panel with start, stop and reset buttons, created once.
	 */
	public Panel getController()
	{
		if(controller == null){
			controller = new Panel(new FlowLayout());
			String[] labels = {"start", "stop", "reset"};
			for(int i=0; i<labels.length; i++){
				Button b = new Button(labels[i]);
				b.addActionListener(new ActionListener(){
					public void actionPerformed(ActionEvent ev)
					{
						String c = ev.getActionCommand();
						if(c.equals("start")) start();
						else if(c.equals("stop")) stop();
						else reset();
					}
				});
				controller.add(b);
			}
		}
		return controller;
	}
}
