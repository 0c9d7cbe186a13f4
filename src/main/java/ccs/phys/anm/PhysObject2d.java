package ccs.phys.anm;

import ccs.math.MathVector;
import ccs.math.Vector1D;
import ccs.math.VectorFunction;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;

/**
 * Object moving along a function of time; draws nothing by itself.
 */
public class PhysObject2d
{
	protected Color color;
	private VectorFunction func;
	PhysScene2d scene;
	// world position at the latest update; the function is evaluated once per step
	private double x, y;

	public PhysObject2d(PhysSystem sys, VectorFunction f)
	{
		func = f;
		sys.addObject(this);
	}

	public void setColor(Color c)
	{
		color = c;
	}

	/**
	 * The function's value at time t.
	 */
	public MathVector position(double t)
	{
		return func.f(new Vector1D(t));
	}

	void update(double t)
	{
		MathVector v = position(t);
		x = v.v(0);
		y = v.v(1);
	}

	/**
	 * Pixel position of the latest update on the scene's canvas.
	 */
	public Point get2dPos()
	{
		return scene.toPixel(x, y);
	}

	void draw(Graphics g)
	{
	}
}
