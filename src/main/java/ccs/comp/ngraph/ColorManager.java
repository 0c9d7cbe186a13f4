package ccs.comp.ngraph;

import java.awt.Color;

/**
 * Hands out default plotter colours in sequence; reset() restarts it.
 */
public class ColorManager
{
	private static final Color[] palette={Color.blue,Color.red,new Color(0,150,0),Color.magenta,
		new Color(230,130,0),new Color(0,150,170),Color.black,Color.gray};
	private static int index=0;

	public static synchronized void reset()
	{
		index=0;
	}

	public static synchronized Color nextColor()
	{
		return palette[index++%palette.length];
	}
}
