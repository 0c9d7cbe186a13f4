/*
 * Colours each cell by the mean of its four corner values, scaled into 0..1 between the lowest and
 * highest finite value and passed through shade. The legend symbol shows the whole colour scale
 * from left to right.
 */
package ccs.comp.ngraph.d2;

import ccs.comp.ngraph.Plotter2D;
import ccs.comp.ngraph.RenderingInfo2D;
import ccs.comp.ngraph.SurfaceFunctionData3D;
import ccs.math.MathVector;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * Fills each grid cell with a colour from blue (lowest z) to red (highest z).
 */
public class ShadedSurfacePainter extends Plotter2D
{
	public ShadedSurfacePainter(SurfaceFunctionData3D d)
	{
		super(d);
	}

	protected void draw2D(RenderingInfo2D info,MathVector[] v)
	{
		SurfaceFunctionData3D d=(SurfaceFunctionData3D)data;
		int n=d.getDivision()+1;
		double[] bounds=new double[2];
		double[] z=d.getValues(v,bounds);
		double min=bounds[0],max=bounds[1];
		Graphics g=info.getGraphics();
		for(int i=0;i<n-1;i++) for(int j=0;j<n-1;j++)
		{
			int k=i*n+j;
			double c=(z[k]+z[k+1]+z[k+n]+z[k+n+1])/4;
			// When max is not above min, every cell gets the middle colour.
			g.setColor(shade(max>min? (c-min)/(max-min) : 0.5));
			int x0=info.real2graphicsX(v[k].v(0)),y0=info.real2graphicsY(v[k].v(1));
			int x1=info.real2graphicsX(v[k+n+1].v(0)),y1=info.real2graphicsY(v[k+n+1].v(1));
			// Corners k and k+n+1 are opposite; min and abs keep the size positive, and +1 closes
			// the gaps between neighbouring cells.
			g.fillRect(Math.min(x0,x1),Math.min(y0,y1),Math.abs(x1-x0)+1,Math.abs(y1-y0)+1);
		}
	}

	protected Color shade(double t)
	{
		// This clamps NaN and negative values to 0, and values above 1 clamp to 1 below.
		if(!(t>=0)) t=0;
		// The hue runs from 0.67 (blue) at t=0 down to 0 (red) at t=1.
		return Color.getHSBColor((float)(0.67*(1-Math.min(t,1))),0.6f,1f);
	}

	protected void drawSymbol(Graphics g,Rectangle r)
	{
		for(int i=0;i<r.width;i++)
		{
			g.setColor(shade((double)i/r.width));
			g.drawLine(r.x+i,r.y+2,r.x+i,r.y+r.height-3);
		}
	}
}
