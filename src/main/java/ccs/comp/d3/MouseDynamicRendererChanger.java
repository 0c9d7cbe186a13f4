package ccs.comp.d3;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import ccs.comp.ngraph.PolygonPlotRenderer3D;

/**
 * Gives the target the moving renderer while a mouse button is down and the still one after.
 */
public class MouseDynamicRendererChanger extends MouseAdapter
{
	protected AbstractRenderer still,moving;
	protected Camera camera;
	protected PolygonPlotRenderer3D target;

	public MouseDynamicRendererChanger(AbstractRenderer still,AbstractRenderer moving,Camera cam,PolygonPlotRenderer3D target)
	{
		this.still=still;
		this.moving=moving;
		camera=cam;
		this.target=target;
	}

	public void mousePressed(MouseEvent e)
	{
		change(moving);
	}

	public void mouseReleased(MouseEvent e)
	{
		change(still);
	}

	protected void change(AbstractRenderer r)
	{
		r.setCamera(camera);
		target.setRenderer(r);
		target.getComponent().repaint();
	}
}
