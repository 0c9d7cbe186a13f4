/*
 * Records and plots the conserved value that the given ensemble reports, titled with the
 * ensemble's name for that value.
 */
package ccs.phys.mdfw.observer;

import ccs.phys.mdfw.SimulationSystem;
import ccs.phys.mdfw.controller.ConservationEnsemble;

public class ConservationEnsembleMonitor extends AbstractMonitor
{
  private ConservationEnsemble ensemble;

  /**
   * Without a filename nothing is written to file; the value is only plotted and kept.
   */
  public ConservationEnsembleMonitor (ConservationEnsemble e) {
    this(e, null);
  }
  
  public ConservationEnsembleMonitor (ConservationEnsemble e, String filename) {
    super(e.getConservationValueName(), filename);
    this.ensemble = e;
}
  public void prepare(SimulationSystem sys)  {
    super.prepare(sys);
  }

  public void finish(SimulationSystem sys)   {
    super.finish(sys);
  }

  /**
   * Returns whatever the ensemble currently reports, without reading sys.
   */
  public double calculateValue (SimulationSystem sys)  {
    return ensemble.getConservationValue();
  }
}
