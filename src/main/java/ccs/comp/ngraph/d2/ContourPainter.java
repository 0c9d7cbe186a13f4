/*
 * Draws contour segments for a number of evenly spaced levels over every grid cell. Values come
 * from getValues on the vertex array laid out as i*n+j, so a cell's corners are k, k+n, k+n+1 and
 * k+1 in edge order. With a generator, the level count and colours come from it; otherwise 16
 * levels are drawn in the current colour.
 */
package ccs.comp.ngraph.d2;

import ccs.comp.ngraph.DefaultColorValueGenerator;
import ccs.comp.ngraph.Plotter2D;
import ccs.comp.ngraph.RenderingInfo2D;
import ccs.comp.ngraph.SurfaceFunctionData3D;
import ccs.math.MathVector;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * Iso-lines of z over the grid (marching squares) at evenly spaced levels between the lowest and highest z,
 * coloured by the generator or in the plotter colour.
 */
public class ContourPainter extends Plotter2D
{
	protected DefaultColorValueGenerator generator;
	protected int levels=16;

	public ContourPainter(SurfaceFunctionData3D d)
	{
		super(d);
	}

	public ContourPainter(SurfaceFunctionData3D d,DefaultColorValueGenerator g)
	{
		super(d);
		generator=g;
		levels=g.getLevels();
	}

	protected void draw2D(RenderingInfo2D info,MathVector[] v)
	{
		SurfaceFunctionData3D d=(SurfaceFunctionData3D)data;
		int n=d.getDivision()+1;
		double[] bounds=new double[2];
		double[] z=d.getValues(v,bounds);
		double min=bounds[0],max=bounds[1];
		// Equal values, or no finite value, leave no band to draw.
		if(!(max>min)) return;
		Graphics g=info.getGraphics();
		int[] cs={0,n,n+1,1};
		int[] xs=new int[4],ys=new int[4];
		for(int l=0;l<levels;l++)
		{
			// Levels sit at the middles of equal bands, so 4 levels over [0,1] give 0.125, 0.375,
			// 0.625 and 0.875.
			double lv=min+(max-min)*(l+0.5)/levels;
			if(generator!=null) g.setColor(generator.getColor(lv,min,max));
			for(int i=0;i<n-1;i++) for(int j=0;j<n-1;j++)
			{
				int m=0,k=i*n+j;
				for(int e=0;e<4;e++)
				{
					int a=k+cs[e],b=k+cs[(e+1)%4];
					if((z[a]<lv)==(z[b]<lv)) continue;
					double t=(lv-z[a])/(z[b]-z[a]);
					// This skips a NaN t from a non-finite corner.
					if(!(t>=0 && t<=1)) continue;
					xs[m]=info.real2graphicsX(v[a].v(0)+(v[b].v(0)-v[a].v(0))*t);
					ys[m]=info.real2graphicsY(v[a].v(1)+(v[b].v(1)-v[a].v(1))*t);
					m++;
				}
				// Crossings are paired in edge order, so a saddle cell with four crossings gives
				// two segments.
				for(int p=0;p+1<m;p+=2) g.drawLine(xs[p],ys[p],xs[p+1],ys[p+1]);
			}
		}
	}

	protected void drawSymbol(Graphics g,Rectangle r)
	{
		g.drawOval(r.x+2,r.y+2,r.width-4,r.height-4);
	}
}
