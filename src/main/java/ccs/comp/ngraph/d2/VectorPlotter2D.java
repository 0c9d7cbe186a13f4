package ccs.comp.ngraph.d2;

import ccs.comp.ngraph.Plotter2D;
import ccs.comp.ngraph.RenderingInfo2D;
import ccs.comp.ngraph.SurfaceFunctionData3D;
import ccs.comp.ngraph.VectorFunctionData;
import ccs.math.MathVector;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * Arrows of a vector field at the x-y grid points of a surface data over the active range.
 * With autoscale the longest arrow is one grid cell long; without, a field vector of length 1 is one grid cell long.
 * Arrows of a vector that is not finite are left out.
 */
public class VectorPlotter2D extends Plotter2D
{
	protected VectorFunctionData field;
	protected boolean autoScale=true;

	public VectorPlotter2D(SurfaceFunctionData3D grid,VectorFunctionData field)
	{
		super(grid);
		this.field=field;
	}

	/** Uses an unnamed default grid. */
	public VectorPlotter2D(VectorFunctionData field)
	{
		this(new SurfaceFunctionData3D(null),field);
	}

	public void setAutoScale(boolean on)
	{
		autoScale=on;
	}

	protected void draw2D(RenderingInfo2D info,MathVector[] v)
	{
		MathVector[] f=new MathVector[v.length];
		double max=0;
		for(int i=0;i<v.length;i++)
		{
			f[i]=field.f(v[i]);
			if(Double.isFinite(f[i].getLength())) max=Math.max(max,f[i].getLength());
		}
		int n=((SurfaceFunctionData3D)data).getDivision();
		MathVector c=v[v.length-1].sub(v[0]);
		double scale=Math.min(Math.abs(c.v(0)),Math.abs(c.v(1)))/n;
		if(autoScale && max>0) scale/=max;
		Graphics g=info.getGraphics();
		for(int i=0;i<v.length;i++)
		{
			if(!Double.isFinite(f[i].getLength())) continue;
			arrow(g,info.real2graphicsX(v[i].v(0)),info.real2graphicsY(v[i].v(1)),
				info.real2graphicsX(v[i].v(0)+f[i].v(0)*scale),info.real2graphicsY(v[i].v(1)+f[i].v(1)*scale));
		}
	}

	protected void arrow(Graphics g,int x0,int y0,int x1,int y1)
	{
		g.drawLine(x0,y0,x1,y1);
		double dx=x0-x1,dy=y0-y1,l=Math.sqrt(dx*dx+dy*dy);
		if(l<2) return;
		double h=Math.min(6,l*0.4)/l,c=Math.cos(0.4),s=Math.sin(0.4);
		g.drawLine(x1,y1,x1+(int)Math.round((dx*c-dy*s)*h),y1+(int)Math.round((dx*s+dy*c)*h));
		g.drawLine(x1,y1,x1+(int)Math.round((dx*c+dy*s)*h),y1+(int)Math.round((-dx*s+dy*c)*h));
	}

	protected void drawSymbol(Graphics g,Rectangle r)
	{
		arrow(g,r.x,r.y+r.height/2,r.x+r.width,r.y+r.height/2);
	}
}
