/*
 * Draws a filled circle in the object's colour, blue by default, centred on its pixel position in
 * the scene.
 */
package ccs.phys.anm;

import ccs.math.VectorFunction;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;

/**
 * Filled circle; the size is its diameter in pixels.
 */
public class Ball extends PhysObject2d
{
	private int size = 10;

	public Ball(PhysSystem sys, VectorFunction f)
	{
		this(sys, f, Color.blue);
	}
	public Ball(PhysSystem sys, VectorFunction f, Color c)
	{
		super(sys, f);
		color = c;
	}

	public void setSize(int d)
	{
		size = d;
	}

	void draw(Graphics g)
	{
		Point p = get2dPos();
		g.setColor(color);
		// Shifting the box by half the diameter centres the oval on p; for an odd size such as 11,
		// integer division gives 5, so the centre lands half a pixel right of p.
		g.fillOval(p.x - size/2, p.y - size/2, size, size);
	}
}
