/*
 * A RectPainter whose work covers all of r with the colour given at construction, hiding whatever
 * a prepainter drew underneath.
 */
package ccs.comp;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * Fills the rectangle with one colour.
 */
public class DefaultRectPainter extends RectPainter
{
	protected Color color;

	public DefaultRectPainter(Color c)
	{
		color=c;
	}

	public void work(Graphics g,Rectangle r)
	{
		g.setColor(color);
		g.fillRect(r.x,r.y,r.width,r.height);
	}
}
