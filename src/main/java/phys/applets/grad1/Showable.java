/*
 * Named base for the selectable potentials. The name labels the chooser, and subclasses supply f.
 */
package phys.applets.grad1;

import ccs.math.ScalarFunction;

abstract class Showable implements ScalarFunction
{
  String name = "a func";
  
  Showable( String name )
  {
    this.name = name;
  }
  
  public String getName()
  {
    return name;
  }  
}
