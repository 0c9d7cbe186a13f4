/*
 * Two-charge potential 0.5·(1/n − 1/p), where p and n are the distances to fixed points at (1,0)
 * and (−1,0).
 */
package phys.applets.grad1;

import ccs.math.MathVector;
import ccs.math.ScalarFunction;
import ccs.math.Vector2D;

class Dipole extends Showable implements ScalarFunction
{
  Vector2D ps;
  Vector2D ng;
  
  Dipole()
  {
    super("Dipole potential");
    ps = new Vector2D( 1 , 0);
    ng = new Vector2D( -1 , 0 );
  }
  
  public double f(MathVector v)
  {
    double p = v.sub( ps ).getLength();
    double n = v.sub( ng ).getLength();
    
    // On either charge 0 is returned. At (2,0), p=1 and n=3 give 0.5·(−1 + 1/3) ≈ −0.333.
    if(p == 0 || n == 0)
      return 0;
    return (-1 / p + 1 / n ) * 0.5;
  }
  
  public int getDimension()
  {
    return 2;
  }
}
