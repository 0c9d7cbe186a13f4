/*
 * Draws the particles of a 2D system cell as circles on a buffered AWT canvas. draw stores the
 * cell and requests a repaint. bpaint works out the pixel scale and margin from the component size
 * once, then draws each particle. Along periodic axes it draws any particle overlapping an edge a
 * second time, shifted by one cell length so it shows on the opposite side.
 */
package ccs.phys.mdfw.observer;

import ccs.comp.BufferedCanvas;
import ccs.math.MathVector;
import ccs.math.Vector2D;
import ccs.phys.mdfw.Particle;
import ccs.phys.mdfw.SystemCell;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

public class MDCanvas extends BufferedCanvas
{
  private SystemCell systemCell;
  /**
   * Indices of the particles drawn in red; both start at 0, so only the first particle is
   * highlighted.
   */
  private int col1 = 0, col2 = 0;

  private boolean periods[] = {true, true};
  private Vector2D calc = new Vector2D();
  private Vector2D unit;
  private Vector2D offset;

  public  MDCanvas()
  {
    super();
    this.setBackground(Color.white);
  }

  void resetSize () {
    unit = null;
    offset = null;
  }

  void setPeriodicX (boolean periodic) {
    periods[0] = periodic;
    resetSize();
  }

  void setPeriodicY (boolean periodic) {
    periods[1] = periodic;
    resetSize();
  }

  public void draw (SystemCell cell) {
    systemCell = cell;
    this.repaint();
  }

  /**
   * A nonperiodic axis leaves room for one extra length unit, e.g. width 400 and cell size 9 give
   * 40 pixels per unit, against 400/9 for a periodic axis.
   */
  protected Vector2D initUnit(MathVector cellsize)
  {
    Vector2D unit = new Vector2D();
    Dimension compsize = this.getSize();

    for (int i = 0; i < 2; i++)
    {
      int ww = ((i == 0) ? compsize.width : compsize.height );
      if ( !periods[i] ) // nonperiodic.
      {
        unit.v(i, ww / (cellsize.v(i) + 1)  );
      }
      else
      {
        unit.v(i, ww / cellsize.v(i) );
      }
    }
    return unit;
  }
  
  /**
   * On a nonperiodic axis half a unit is shifted in, e.g. 20 pixels at 40 per unit, centring the
   * cell in the margin; periodic axes get no shift.
   */
  protected Vector2D initOffset(MathVector cellsize, MathVector unit)
  {
    Vector2D offset = new Vector2D();
    Dimension compsize = this.getSize();

    for (int i = 0; i < 2; i++)
    {
      if ( !periods[i] ) // nonperiodic.
      {
        offset.v(i, unit.v(i) * 0.5);
      }
      else
      {
        offset.v(i, 0.0);
      }
    }
    return offset;
  }

  public void bpaint(Graphics g)
  {
    if (systemCell == null) {
        g.drawString("ready...", 10, 10);
        return;
    }

    MathVector cellsize = systemCell.getSize();
    if (unit == null) { unit = initUnit(cellsize); offset = initOffset(cellsize, unit); }
    Particle[] particles = systemCell.getParticles();
    
  // Any RuntimeException in this loop, including a failed cast of a position to Vector2D, ends
  // drawing for this frame without a message.
  try
  {
    for (int i = 0; i < particles.length; i++)
    {
      if ((i == col1) || (i == col2)) {
        g.setColor(Color.red);
      } else {
        g.setColor(Color.black);
      }
      MathVector pos = particles[i].getPos();
      drawParticle(g, particles[i], (Vector2D)pos, offset, unit);

      double rad = particles[i].getDiameter() / 2.0;
      if (periods[0])
      {
        if (pos.v(0) < rad)
        {
          calc.substitute(pos);
          calc.x += cellsize.v(0);
          drawParticle(g, particles[i], calc, offset, unit);
        }
        if (pos.v(0) > cellsize.v(0) - rad)
        {
          calc.substitute(pos);
          calc.x -= cellsize.v(0);
          drawParticle(g, particles[i], calc, offset, unit);
        }
      }
      if (periods[1])
      {
        if (pos.v(1) < rad)
        {
          calc.substitute( pos);
          calc.y += cellsize.v(1);
          drawParticle(g, particles[i], calc, offset, unit);
        }
        if (pos.v(1) > cellsize.v(1) - rad)
        {
          calc.substitute( pos);
          calc.y -= cellsize.v(1);
          drawParticle(g, particles[i], calc, offset, unit);
        }
      }
    
    }
  }
  catch(RuntimeException e)
    { /* simply ignored */ }
  }

  /**
   * Converts the circle's top-left corner to pixels; y is flipped against the component height
   * because AWT y grows downward.
   */
  protected void drawParticle(Graphics g, Particle p, Vector2D pos, Vector2D offset, Vector2D unit)
  {
    double dm = p.getDiameter();
    int x = (int)((pos.x - (dm/2.0))*unit.x + offset.x);
    int y = this.getSize().height - (int)((pos.y + (dm/2.0))*unit.y + offset.y);
    g.drawOval(x, y, (int)(dm * unit.x), (int)(dm * unit.y) );
  }
}
