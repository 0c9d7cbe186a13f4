/*
 * Serves as the base for the field scenes. It holds the owning applet and the key string that
 * Field lists in its choice. It requires subclasses to supply a static field for plotting and to
 * build a separate animated scene through getSceneEx. Subclasses set the key in their
 * constructors, and getKey returns null until setKey has run.
 */
package phys.applets.fld;

import ccs.math.VectorFunction;
import ccs.phys.anm.PhysScene2d;

import phys.BasicApplet;

public abstract class PhysSceneEx extends PhysScene2d {
  BasicApplet parent;
  String key;
  
  PhysSceneEx (double sizeX, double sizeY, BasicApplet applet) {
    super(sizeX, sizeY); 
    parent = applet;
  }

  protected abstract VectorFunction getFunction();

  protected String getKey() {
    return key;
  }
  protected void setKey(String name) {
    key = name;
  }

  protected abstract PhysScene2d getSceneEx();
}
