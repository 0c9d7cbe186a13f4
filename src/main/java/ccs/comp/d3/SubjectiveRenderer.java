package ccs.comp.d3;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Arrays;

/**
 * Perspective view of filled polygons, shaded by how squarely they face the eye and drawn from
 * the farthest to the nearest (painter's algorithm), each with its edges.
 */
public class SubjectiveRenderer extends AbstractRenderer
{
	public SubjectiveRenderer(SceneContext sc)
	{
		super(sc);
	}

	public void render(Graphics g,Rectangle b)
	{
		if(camera==null) return;
		SceneContext.Face[] fs=scene.getFaces();
		int[][] xs=new int[fs.length][],ys=new int[fs.length][];
		double[] depth=new double[fs.length];
		Integer[] order=new Integer[fs.length];
		for(int i=0;i<fs.length;i++)
		{
			xs[i]=new int[fs[i].v.length];
			ys[i]=new int[fs[i].v.length];
			depth[i]=project(fs[i],b,xs[i],ys[i]);
			order[i]=i;
		}
		Arrays.sort(order,(p,q)->Double.compare(depth[q],depth[p]));
		for(int k=0;k<fs.length;k++)
		{
			int i=order[k];
			SceneContext.Face f=fs[i];
			if(f.fill!=null)
			{
				g.setColor(shade(f));
				g.fillPolygon(xs[i],ys[i],xs[i].length);
			}
			if(f.line!=null)
			{
				g.setColor(f.line);
				g.drawPolygon(xs[i],ys[i],xs[i].length);
			}
		}
	}

	/** The fill colour darkened by the cosine between the face normal and the line of sight. */
	protected Color shade(SceneContext.Face f)
	{
		double[] a=f.v[0],b=f.v[1],c=f.v[2];
		double ux=b[0]-a[0],uy=b[1]-a[1],uz=b[2]-a[2],vx=c[0]-a[0],vy=c[1]-a[1],vz=c[2]-a[2];
		double nx=uy*vz-uz*vy,ny=uz*vx-ux*vz,nz=ux*vy-uy*vx;
		// light comes from the camera's direction (see Camera)
		double[] e=new double[3];
		double[] pos=camera.getPosition();
		e[0]=Math.sin(pos[1])*Math.cos(pos[2]);
		e[1]=Math.cos(pos[1]);
		e[2]=Math.sin(pos[1])*Math.sin(pos[2]);
		double nn=Math.sqrt(nx*nx+ny*ny+nz*nz);
		double cos=nn==0 ? 1 : Math.abs(nx*e[0]+ny*e[1]+nz*e[2])/nn;
		double k=0.35+0.65*cos;
		return new Color((int)(f.fill.getRed()*k),(int)(f.fill.getGreen()*k),(int)(f.fill.getBlue()*k));
	}
}
