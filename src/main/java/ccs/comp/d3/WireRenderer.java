package ccs.comp.d3;

import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * Draws only the edges of the polygons and the lines; cheap enough for moving views.
 */
public class WireRenderer extends AbstractRenderer
{
	public WireRenderer(SceneContext sc)
	{
		super(sc);
	}

	public void render(Graphics g,Rectangle b)
	{
		if(camera==null) return;
		SceneContext.Face[] fs=scene.getFaces();
		for(int i=0;i<fs.length;i++)
		{
			int n=fs[i].v.length;
			int[] xs=new int[n],ys=new int[n];
			project(fs[i],b,xs,ys);
			g.setColor(fs[i].line!=null ? fs[i].line : fs[i].fill);
			g.drawPolygon(xs,ys,n);
		}
	}
}
