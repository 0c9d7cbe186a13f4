package ccs.comp;

import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * Painter of a rectangle. Painters form a chain: paint() runs the prepainter first, then work() on top.
 */
public abstract class RectPainter
{
	protected RectPainter prepainter;

	public RectPainter()
	{
	}

	public void setPrepainter(RectPainter p)
	{
		prepainter=p;
	}

	/** Runs the chain over r. */
	public void paint(Graphics g,Rectangle r)
	{
		if(prepainter!=null) prepainter.paint(g,r);
		work(g,r);
	}

	public abstract void work(Graphics g,Rectangle r);
}
