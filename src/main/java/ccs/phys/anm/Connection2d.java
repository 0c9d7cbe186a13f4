package ccs.phys.anm;

import java.awt.Graphics;

/**
 * Connection drawn between two objects.
 */
public abstract class Connection2d
{
	private PhysObject2d[] objects = new PhysObject2d[2];

	void setObjects(PhysObject2d a, PhysObject2d b)
	{
		objects[0] = a;
		objects[1] = b;
	}
	/**
	 * 0 is the first object given to connect, 1 the second.
	 */
	protected PhysObject2d getObject(int i)
	{
		return objects[i];
	}

	public abstract void draw(Graphics g);
}
