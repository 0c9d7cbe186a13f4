/*
 * Named scalar function; the name is shown in the Choice and used as the 3D data name.
 */
package phys.applets.grad;

import ccs.math.ScalarFunction;

/**
   a function that has name
*/
abstract class Showable implements ScalarFunction {
    String name = "a func";

    Showable(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
