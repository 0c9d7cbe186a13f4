/*
 * Draws a straight line, dark gray by default, between the current pixel positions of the two
 * connected objects.
 */
package ccs.phys.anm;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;

/**
 * Thin line connection.
 */
public class LineConnection extends Connection2d
{
	private Color color;

	public LineConnection()
	{
		this(Color.darkGray);
	}
	public LineConnection(Color c)
	{
		color = c;
	}
	public void setColor(Color c)
	{
		color = c;
	}

	public void draw(Graphics g)
	{
		g.setColor(color);
		// Both ends must already be set by setObjects and belong to a scene, since get2dPos
		// converts through it.
		Point d1 = getObject(0).get2dPos();
		Point d2 = getObject(1).get2dPos();
		g.drawLine(d1.x, d1.y, d2.x, d2.y);
	}
}
