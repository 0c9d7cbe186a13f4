/*
 * Draws a text label in the object's colour, black unless changed, horizontally centred on its
 * pixel position.
 */
package ccs.phys.anm;

import ccs.math.VectorFunction;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;

/**
 * Text centred horizontally on its position, with the baseline there.
 */
public class LabeledObject extends PhysObject2d
{
	private String text;

	public LabeledObject(PhysSystem sys, VectorFunction f, String text)
	{
		super(sys, f);
		this.text = text;
		color = Color.black;
	}

	void draw(Graphics g)
	{
		Point p = get2dPos();
		g.setColor(color);
		// Half the string width, measured with the current font's metrics, centres the text on
		// p.x; p.y is the baseline, so the text sits above the point.
		g.drawString(text, p.x - g.getFontMetrics().stringWidth(text)/2, p.y);
	}
}
