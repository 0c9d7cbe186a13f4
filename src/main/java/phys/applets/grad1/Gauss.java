/*
 * Gaussian bump 2·exp(−0.2r²), which is 2 at the origin and about 0.74 at r=√5.
 */
package phys.applets.grad1;

import ccs.math.MathVector;

class Gauss extends Showable
{
  Gauss()
  {
    super("Gaussian");
  }
  
  public double f(MathVector v)
  {
    double r = v.getLength();
    return Math.exp(-r * r * 0.2) * 2;
  }
  
  public int getDimension()
  {
    return 2;
  }
}
