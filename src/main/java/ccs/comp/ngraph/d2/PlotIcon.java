package ccs.comp.ngraph.d2;

import java.awt.Graphics;

/**
 * Marker shape drawn centred at a pixel in the current colour.
 */
public interface PlotIcon
{
	void draw(Graphics g,int x,int y,int size);
}
