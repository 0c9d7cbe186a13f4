package ccs.comp.d3;

import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * Draws a scene context through a camera.
 */
public abstract class AbstractRenderer
{
	protected SceneContext scene;
	protected Camera camera;

	public AbstractRenderer(SceneContext sc)
	{
		scene=sc;
	}

	public void setCamera(Camera c)
	{
		camera=c;
	}

	public abstract void render(Graphics g,Rectangle bounds);

	/** Screen points of f into xs, ys; returns the mean depth. */
	protected double project(SceneContext.Face f,Rectangle b,int[] xs,int[] ys)
	{
		double[] o=new double[3];
		double z=0;
		for(int i=0;i<f.v.length;i++)
		{
			camera.project(f.v[i],b,o);
			xs[i]=(int)Math.round(o[0]);
			ys[i]=(int)Math.round(o[1]);
			z+=o[2];
		}
		return z/f.v.length;
	}
}
