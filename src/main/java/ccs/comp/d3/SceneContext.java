package ccs.comp.d3;

import java.awt.Color;
import java.util.Vector;

/**
 * The polygons and lines of a 3D scene, in scene coordinates, that the renderers draw.
 */
public class SceneContext
{
	/** A polygon (a line when it has 2 vertices); fill null means no filling. */
	public static class Face
	{
		public double[][] v;
		public Color fill,line;
	}

	protected Vector faces=new Vector();

	public synchronized void add(double[][] v,Color fill,Color line)
	{
		Face f=new Face();
		f.v=v;
		f.fill=fill;
		f.line=line;
		faces.addElement(f);
	}

	public synchronized Face[] getFaces()
	{
		Face[] a=new Face[faces.size()];
		faces.copyInto(a);
		return a;
	}

	/** Replaces the whole scene by the faces of s. */
	public synchronized void setFaces(SceneContext s)
	{
		faces=new Vector();
		Face[] a=s.getFaces();
		for(int i=0;i<a.length;i++) faces.addElement(a[i]);
	}
}
