/*
 * Cycles through four shapes (filled circle, square, triangle, star) through one static counter
 * shared by all callers, so the fifth nextIcon returns the circle again.
 */
package ccs.comp.ngraph.d2;

import ccs.comp.ngraph.d2.icon.StarIcon;

/**
 * Hands out default marker shapes in sequence; reset() restarts it.
 */
public class IconManager
{
	private static final PlotIcon[] icons={
		(g,x,y,s)->g.fillOval(x-s/2,y-s/2,s,s),
		(g,x,y,s)->g.drawRect(x-s/2,y-s/2,s,s),
		(g,x,y,s)->g.drawPolygon(new int[]{x,x+s/2,x-s/2},new int[]{y-s/2,y+s/2,y+s/2},3),
		new StarIcon()};
	private static int index=0;

	public static synchronized void reset()
	{
		index=0;
	}

	public static synchronized PlotIcon nextIcon()
	{
		return icons[index++%icons.length];
	}
}
