package ccs.comp;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;

/**
 * Double-buffered canvas: the background colour, the background painter, then the RectPainter chain, then bpaint()
 * are drawn offscreen.
 */
public class BufferedCanvas extends Canvas
{
	protected Image buffer;
	protected RectPainter painter;
	protected RectPainter backgroundPainter;

	public BufferedCanvas()
	{
	}

	/** Painted before the setRectPainter chain, which it leaves in place. */
	public void setBackground(RectPainter p)
	{
		backgroundPainter=p;
	}

	public RectPainter getRectPainter()
	{
		return painter;
	}

	public void setRectPainter(RectPainter p)
	{
		painter=p;
	}

	public void update(Graphics g)
	{
		paint(g);
	}

	public void paint(Graphics g)
	{
		Dimension d=getSize();
		if(d.width<=0 || d.height<=0) return;
		if(buffer==null || buffer.getWidth(null)!=d.width || buffer.getHeight(null)!=d.height){
			buffer=createImage(d.width,d.height);
		}
		Graphics bg=buffer.getGraphics();
		bg.setColor(getBackground());
		bg.fillRect(0,0,d.width,d.height);
		Rectangle r=new Rectangle(0,0,d.width,d.height);
		if(backgroundPainter!=null) backgroundPainter.paint(bg,r);
		if(painter!=null) painter.paint(bg,r);
		bg.setColor(getForeground());
		bpaint(bg);
		bg.dispose();
		g.drawImage(buffer,0,0,this);
	}

	/** Subclass content, drawn over the background in component coordinates. */
	public void bpaint(Graphics g)
	{
	}
}
