package ccs.comp;

import java.awt.Color;

/**
 * Indexed palette of colours.
 */
public class ColorSet
{
	/** Rainbow from blue (index 0) to red. */
	public static ColorSet rainbowIndex=new ColorSet(64);

	protected Color[] colors;

	/** n colours interpolated linearly from `from` (0) to `to` (n-1). */
	public ColorSet(Color from,Color to,int n)
	{
		colors=new Color[n];
		for(int i=0;i<n;i++){
			double t=(n>1) ? (double)i/(n-1) : 0;
			colors[i]=new Color(mix(from.getRed(),to.getRed(),t),mix(from.getGreen(),to.getGreen(),t),
				mix(from.getBlue(),to.getBlue(),t));
		}
	}

	private ColorSet(int n)
	{
		colors=new Color[n];
		for(int i=0;i<n;i++) colors[i]=Color.getHSBColor(2f/3f*(n-1-i)/(n-1),1f,1f);
	}

	private static int mix(int a,int b,double t)
	{
		return (int)Math.round(a+(b-a)*t);
	}

	public int size()
	{
		return colors.length;
	}

	/** Out-of-range indices are clamped. */
	public Color getColor(int i)
	{
		return colors[Math.max(0,Math.min(colors.length-1,i))];
	}
}
