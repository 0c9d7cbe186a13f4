/*
 * Ten vertices alternate between radius size/2 and size/5, 36° apart and starting straight up; y
 * is subtracted because screen y grows downward.
 */
package ccs.comp.ngraph.d2.icon;

import ccs.comp.ngraph.d2.PlotIcon;

import java.awt.Graphics;

/**
 * Filled five-pointed star.
 */
public class StarIcon implements PlotIcon
{
	public StarIcon()
	{
	}

	public void draw(Graphics g,int x,int y,int size)
	{
		int[] xs=new int[10],ys=new int[10];
		for(int i=0;i<10;i++){
			double r=(i%2==0) ? size/2.0 : size/5.0,a=Math.PI*i/5;
			xs[i]=x+(int)Math.round(r*Math.sin(a));
			ys[i]=y-(int)Math.round(r*Math.cos(a));
		}
		g.fillPolygon(xs,ys,10);
	}
}
