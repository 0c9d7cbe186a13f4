/*
 * Observer whose observe does nothing, so each observation is a no-op.
 */
package ccs.phys.mdfw.observer;

import ccs.phys.mdfw.SimulationSystem;
import ccs.phys.mdfw.SystemObserver;

public class EnsambleChanger extends SystemObserver
{
  public void observe(SimulationSystem sys)  { }
}
