package ccs.comp.ngraph;

import ccs.comp.ColorSet;

import java.awt.Color;

/**
 * Maps a value in [min,max] to one of `levels` colours sampled evenly from a palette.
 */
public class DefaultColorValueGenerator
{
	protected Color[] colors;

	public DefaultColorValueGenerator(int levels,ColorSet palette)
	{
		colors=new Color[levels];
		for(int i=0;i<levels;i++){
			colors[i]=palette.getColor(levels>1 ? (int)Math.round((double)i*(palette.size()-1)/(levels-1)) : 0);
		}
	}

	public int getLevels()
	{
		return colors.length;
	}

	/** Colour of v; values outside [min,max] take the end colours. */
	public Color getColor(double v,double min,double max)
	{
		int i=(int)((v-min)/(max-min)*colors.length);
		return colors[Math.max(0,Math.min(colors.length-1,i))];
	}
}
