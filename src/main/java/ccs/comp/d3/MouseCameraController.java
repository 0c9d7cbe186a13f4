package ccs.comp.d3;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Turns a camera by dragging the mouse on a component: in the default mode horizontal moves turn a1
 * and vertical moves a2; in XZMode only vertical moves act, turning a2 (the camera circles parallel
 * to the x-z plane).
 */
public class MouseCameraController extends MouseAdapter
{
	public static final int XZMode=1;
	/** Radians per pixel. */
	protected static final double STEP=0.01;
	protected Camera camera;
	protected int mode;
	protected Component component;
	protected int px,py;

	public MouseCameraController(Camera c)
	{
		camera=c;
	}

	public void setMode(int m)
	{
		mode=m;
	}

	public void setCameraPosition(double r,double a1,double a2)
	{
		camera.setPosition(r,a1,a2);
	}

	public void setupComponent(Component c)
	{
		component=c;
		c.addMouseListener(this);
		c.addMouseMotionListener(this);
	}

	public void mousePressed(MouseEvent e)
	{
		px=e.getX();
		py=e.getY();
	}

	public void mouseDragged(MouseEvent e)
	{
		double[] p=camera.getPosition();
		if(mode!=XZMode) p[1]+=(e.getX()-px)*STEP;
		p[2]-=(e.getY()-py)*STEP;
		px=e.getX();
		py=e.getY();
		camera.setPosition(p[0],p[1],p[2]);
		component.repaint();
	}
}
