/*
 * Saddle potential 0.7(x²−y²)/3. (1,0) gives about 0.233, (0,1) gives about −0.233, and the origin
 * is the saddle point.
 */
package phys.applets.grad1;

import ccs.math.MathVector;
import ccs.math.ScalarFunction;

class Saddle extends Showable implements ScalarFunction
{
  Saddle()
  {
    super("Saddle point");
  }
  
  public double f( MathVector v )
  {
    double x = v.v(0);
    double y = v.v(1);
    return ( x * x - y * y ) / 3 * 0.7;
  }
  
  public int getDimension()
  {
    return 2;
  }
}
