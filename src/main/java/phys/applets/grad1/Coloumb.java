/*
 * Point-charge potential 0.5/r in two dimensions, offered as one of the selectable functions.
 */
package phys.applets.grad1;

import ccs.math.MathVector;
import ccs.math.ScalarFunction;

class Coloumb extends Showable implements ScalarFunction
{
  Coloumb()
  {
    super("Coloumb potential");
  }
  
  public double f(MathVector v)
  {
    double r = v.getLength();
    
    // At the origin 0 is returned instead of infinity, and r=2 gives 0.25.
    if(r == 0)
      return 0;
    return 1 / r * 0.5;
  }
  
  public int getDimension()
  {
    return 2;
  }
}
