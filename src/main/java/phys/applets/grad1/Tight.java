/*
 * Periodic potential 0.5(cos 2x + cos 2y), repeating every π along each axis. It is 1 at the
 * origin and −1 at (π/2, π/2).
 */
package phys.applets.grad1;

import ccs.math.MathVector;
import ccs.math.ScalarFunction;

class Tight extends Showable implements ScalarFunction
{
  Tight()
  {
    super("Tight binding");
  }
  
  public double f(MathVector v)
  {
    double x = v.v(0) * 2 ;
    double y = v.v(1) * 2 ;
    return (Math.cos(x) + Math.cos(y)) * 0.5;
  }
  
  public int getDimension()
  {
    return 2;
  }
}
