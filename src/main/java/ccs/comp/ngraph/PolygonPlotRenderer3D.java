/*
 * Turns a 3D context's plotters into a scene of polygons and draws it, followed by a legend.
 * update collects faces from each Plotter3D over the context's range, rescales each axis on its
 * own into the box, optionally adds the box edges, then copies the result into the shared scene
 * and repaints. The scene object stays the same for this renderer's whole life, so any renderer
 * built on getSceneContext sees each rebuild.
 */
package ccs.comp.ngraph;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;

import ccs.comp.d3.AbstractRenderer;
import ccs.comp.d3.Camera;
import ccs.comp.d3.DefaultCamera;
import ccs.comp.d3.SceneContext;
import ccs.comp.d3.SubjectiveRenderer;

/**
 * Renders a PlotContext3D: the plotters' polygons, scaled into a box of half sides SIDE, SIDE, HEIGHT
 * around the origin, are drawn by the current renderer through the camera.
 */
public class PolygonPlotRenderer3D implements PlotRenderer
{
	/**
	 * Half-extents of the box the data is scaled into: x and y run from -5 to 5, and z from -3 to
	 * 3.
	 */
	protected static final double SIDE=5,HEIGHT=3;
	/** Pieces of each box edge, so that the depth sort places them among the polygons. */
	protected static final int SEG=8;
	protected PlotContext3D context;
	protected PolygonPlotRenderingParam param;
	protected SceneContext scene=new SceneContext();
	protected Camera camera=new DefaultCamera();
	protected AbstractRenderer renderer=new SubjectiveRenderer(scene);
	protected Component component;

	public PolygonPlotRenderer3D(PlotContext3D ctx)
	{
		this(ctx,new PolygonPlotRenderingParam());
	}

	public PolygonPlotRenderer3D(PlotContext3D ctx,PolygonPlotRenderingParam p)
	{
		context=ctx;
		param=p;
		renderer.setCamera(camera);
		// Registering here is what lets PlotContext3D.updatePlotter call update on this renderer.
		ctx.addRenderer(this);
	}

	public SceneContext getSceneContext()
	{
		return scene;
	}

	public Component getComponent()
	{
		return component;
	}

	public void setComponent(Component c)
	{
		component=c;
	}

	public void setCamera(Camera c)
	{
		camera=c;
		// Passes the camera to the current renderer; setRenderer leaves the camera to its caller,
		// as MouseDynamicRendererChanger does.
		renderer.setCamera(c);
	}

	public void setRenderer(AbstractRenderer r)
	{
		renderer=r;
	}

	public void render(Graphics g,Rectangle b)
	{
		renderer.render(g,b);
		if(!param.drawLegend) return;
		// Legend rows start 8 pixels down and move 16 pixels per named plotter.
		int y=b.y+8;
		for(int i=0;i<context.plotters.size();i++)
		{
			Plotter3D p=(Plotter3D)context.plotters.elementAt(i);
			String name=p.getPlotData().getDataName();
			if(name==null) continue;
			p.drawSymbol(g,new Rectangle(b.x+8,y,14,10));
			g.setColor(Color.black);
			g.drawString(name,b.x+28,y+10);
			y+=16;
		}
	}

	/** Rebuilds the scene from the context's plotters and repaints. */
	void update()
	{
		SceneContext s=new SceneContext();
		for(int i=0;i<context.plotters.size();i++) ((Plotter3D)context.plotters.elementAt(i)).addFaces(s,context.range);
		SceneContext.Face[] fs=s.getFaces();
		// Bounds start at opposite extremes, so the first vertex sets both of them.
		double[] min={Double.MAX_VALUE,Double.MAX_VALUE,Double.MAX_VALUE},max={-Double.MAX_VALUE,-Double.MAX_VALUE,-Double.MAX_VALUE};
		for(int i=0;i<fs.length;i++) for(int j=0;j<fs[i].v.length;j++) for(int k=0;k<3;k++)
		{
			min[k]=Math.min(min[k],fs[i].v[j][k]);
			max[k]=Math.max(max[k],fs[i].v[j][k]);
		}
		double[] half={SIDE,SIDE,HEIGHT};
		for(int i=0;i<fs.length;i++) for(int j=0;j<fs[i].v.length;j++)
		{
			double[] v=new double[3];
			// Maps min..max onto -half..+half; for example, z running 0 to 10 with HEIGHT 3 sends
			// 5 to 0 and 10 to 3. An axis with no spread maps to 0, which avoids dividing by zero.
			for(int k=0;k<3;k++) v[k]=max[k]==min[k] ? 0 : (2*(fs[i].v[j][k]-min[k])/(max[k]-min[k])-1)*half[k];
			fs[i].v[j]=v;
		}
		// Builds twelve box edges: for each axis a, four edges run parallel to it, and the two
		// bits of c set the other coordinates to plus or minus half. Each edge is split into SEG
		// line faces so the depth sort mixes them in with the surfaces.
		if(param.outsideBorderColor!=null)
			for(int a=0;a<3;a++) for(int c=0;c<4;c++) for(int k=0;k<SEG;k++)
			{
				double[] p=new double[3],q=new double[3];
				int b1=(a+1)%3,b2=(a+2)%3;
				p[b1]=q[b1]=(c&1)==0 ? -half[b1] : half[b1];
				p[b2]=q[b2]=(c&2)==0 ? -half[b2] : half[b2];
				// With SEG 8, segment 0 runs from -half to -0.75 half.
				p[a]=half[a]*(2.0*k/SEG-1);
				q[a]=half[a]*(2.0*(k+1)/SEG-1);
				s.add(new double[][]{p,q},null,param.outsideBorderColor);
			}
		// The scene is built in a separate context and copied in only at the end, so the shared
		// scene never holds a half-built state.
		scene.setFaces(s);
		if(component!=null) component.repaint();
	}
}
