package ccs.comp.ngraph.d3;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

import ccs.comp.d3.SceneContext;
import ccs.comp.ngraph.ColorManager;
import ccs.comp.ngraph.Plotter3D;
import ccs.comp.ngraph.SurfaceFunctionData3D;
import ccs.math.RealRange;
import ccs.math.Vector2D;

/**
 * The surface z=f(x,y) as one quadrilateral per grid cell, filled with the surface colour (white by
 * default) and edged with the wire colour (by default the next one of ColorManager).
 */
public class SurfacePainter3D extends Plotter3D
{
	protected Color surfaceColor=Color.white,wireColor;

	public SurfacePainter3D(SurfaceFunctionData3D d)
	{
		super(d);
		wireColor=ColorManager.nextColor();
	}

	public void setSurfaceColor(Color c)
	{
		surfaceColor=c;
	}

	public void setWireColor(Color c)
	{
		wireColor=c;
	}

	protected void addFaces(SceneContext sc,RealRange r)
	{
		SurfaceFunctionData3D d=(SurfaceFunctionData3D)data;
		double[][] z=d.getGrid(r);
		int n=d.getDivision();
		double[] x=new double[n+1],y=new double[n+1];
		for(int i=0;i<=n;i++)
		{
			Vector2D p=d.getPoint(r,i,i);
			x[i]=p.x;
			y[i]=p.y;
		}
		for(int i=0;i<n;i++) for(int j=0;j<n;j++)
			sc.add(new double[][]{{x[i],y[j],z[i][j]},{x[i+1],y[j],z[i+1][j]},{x[i+1],y[j+1],z[i+1][j+1]},{x[i],y[j+1],z[i][j+1]}},
				surfaceColor,wireColor);
	}

	protected void drawSymbol(Graphics g,Rectangle r)
	{
		g.setColor(surfaceColor);
		g.fillRect(r.x,r.y,r.width,r.height);
		g.setColor(wireColor);
		g.drawRect(r.x,r.y,r.width,r.height);
	}
}
