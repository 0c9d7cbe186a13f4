/*
 * Paints its PlotRenderers, in the order they were added, into one offscreen image the size of the
 * component, then copies that image to the screen in a single draw. Each renderer gets the whole
 * area as its bounds.
 */
package ccs.comp.ngraph;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.util.Vector;

/**
 * Double-buffered component that lets its renderers paint into its whole area.
 */
public class AWTPlotComponent extends Canvas
{
	protected Vector renderers=new Vector();
	protected Dimension prefSize;
	protected Image offscreen;

	public AWTPlotComponent(int width,int height)
	{
		prefSize=new Dimension(width,height);
		setSize(width,height);
		setBackground(Color.white);
	}

	public Dimension getPreferredSize()
	{
		return prefSize;
	}

	public void addRenderer(PlotRenderer r)
	{
		renderers.addElement(r);
		r.setComponent(this);
		repaint();
	}

	/**
	 * Skips the default clear, which would flicker, because paint covers every pixel.
	 */
	public void update(Graphics g)
	{
		paint(g);
	}

	public void paint(Graphics g)
	{
		Dimension d=getSize();
		if(d.width<=0 || d.height<=0) return;
		if(offscreen==null || offscreen.getWidth(null)!=d.width || offscreen.getHeight(null)!=d.height)
			offscreen=createImage(d.width,d.height);
		// createImage gives null while the component is not displayable, and nothing is drawn
		// then.
		if(offscreen==null) return;
		Graphics og=offscreen.getGraphics();
		og.setColor(getBackground());
		og.fillRect(0,0,d.width,d.height);
		for(int i=0;i<renderers.size();i++)
		{
			// Giving each renderer its own copy keeps colour, font or clip changes from leaking
			// into the next renderer.
			Graphics rg=og.create();
			((PlotRenderer)renderers.elementAt(i)).render(rg,new Rectangle(0,0,d.width,d.height));
			rg.dispose();
		}
		og.dispose();
		g.drawImage(offscreen,0,0,this);
	}
}
