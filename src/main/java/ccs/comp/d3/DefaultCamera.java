package ccs.comp.d3;

import java.awt.Rectangle;

/**
 * Perspective camera. The screen's up is the way a2 decreases, so z is up for the default a2=0.8 pi.
 */
public class DefaultCamera implements Camera
{
	/** Screen scale: one unit aside per unit of depth spans this part of the smaller side. */
	protected double zoom=0.8;
	protected double r,a1,a2;
	protected double[] eye=new double[3],right=new double[3],up=new double[3],front=new double[3];

	public DefaultCamera()
	{
		setPosition(15,Math.PI/2,Math.PI*0.8);
	}

	public void setPosition(double r,double a1,double a2)
	{
		this.r=r;
		this.a1=a1;
		this.a2=a2;
		double s1=Math.sin(a1),c1=Math.cos(a1),s2=Math.sin(a2),c2=Math.cos(a2);
		eye=new double[]{r*s1*c2,r*c1,r*s1*s2};
		front=new double[]{-s1*c2,-c1,-s1*s2};
		up=new double[]{s2,0,-c2};
		right=new double[]{c1*c2,-s1,c1*s2};
	}

	public double[] getPosition()
	{
		return new double[]{r,a1,a2};
	}

	public void project(double[] p,Rectangle b,double[] out)
	{
		double x=0,y=0,z=0;
		for(int i=0;i<3;i++)
		{
			double d=p[i]-eye[i];
			x+=d*right[i];
			y+=d*up[i];
			z+=d*front[i];
		}
		double s=zoom*Math.min(b.width,b.height)/z;
		out[0]=b.x+b.width/2.0+s*x;
		out[1]=b.y+b.height/2.0-s*y;
		out[2]=z;
	}
}
