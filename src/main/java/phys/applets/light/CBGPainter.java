/*
 * Plotter that fills the background with vertical bands, one between each pair of neighbouring
 * points. The bands are shaded from gray to white and span the full height of the active range.
 */
package phys.applets.light;

import ccs.comp.ColorSet;
import ccs.comp.ngraph.PlotContext2D;
import ccs.comp.ngraph.PlotData;
import ccs.comp.ngraph.Plotter2D;
import ccs.comp.ngraph.RenderingInfo2D;
import ccs.math.MathVector;
import ccs.math.RealRange;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

public class CBGPainter extends Plotter2D
{
  ColorSet index;
  int norm;
  PlotContext2D layer_;

  public CBGPainter(PlotData d, PlotContext2D layer)
  {
    super(d);
    // norm is the point count at construction and sets the number of gradient steps.
    norm = d.getArray(null).length;
    index = new ColorSet(Color.gray, Color.white, norm);
    layer_ = layer;
  }

  protected void drawSymbol(Graphics g, Rectangle r)
  {
  }

  protected void draw2D(RenderingInfo2D info, MathVector[] vertexArray)
  {

    Graphics g = info.getGraphics();

    RealRange pr = layer_.getActiveRange();
    int ys = info.real2graphicsY(pr.y());
    int ye = info.real2graphicsY(pr.ey());

    // xx starts at the first point, so i=0 fills zero width and band i spans points i−1 to i. For
    // example, points at x = 0, 0.5 and 1 give two bands with colours 1 and 2.
    int xx = info.real2graphicsX(vertexArray[0].v(0));
    for (int i = 0; i < vertexArray.length; i++)
    {
      int x = info.real2graphicsX(vertexArray[i].v(0));
      g.setColor(index.getColor(i));
      g.fillRect(xx, ye, x - xx, ys - ye);
      xx = x;
    }
  }

  protected void drawLegend(Graphics g, Rectangle bounds)
  {
  }
}
