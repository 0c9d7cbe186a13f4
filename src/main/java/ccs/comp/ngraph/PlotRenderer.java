package ccs.comp.ngraph;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * Renders a plot context into a component; AWTPlotComponent.addRenderer hands the component over.
 */
public interface PlotRenderer
{
	/** Called by AWTPlotComponent.addRenderer. */
	void setComponent(Component c);
	/** Paints into bounds of the component's (offscreen) graphics. */
	void render(Graphics g,Rectangle bounds);
}
