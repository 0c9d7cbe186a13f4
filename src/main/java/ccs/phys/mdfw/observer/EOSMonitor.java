/*
 * Computes pressure times volume divided by temperature and particle count. It takes the latest
 * readings of a pressure monitor and a temperature monitor, which prepare obtains from UMD at this
 * monitor's own interval and finish hands back.
 */
package ccs.phys.mdfw.observer;

import ccs.phys.mdfw.SimulationSystem;
import ccs.phys.mdfw.SystemCell;
import ccs.phys.mdfw.UMD;

public class EOSMonitor extends AbstractMonitor
{
  // dependent observers
  private TemperatureMonitor temperatureMonitor;
  private PressureMonitor pressureMonitor;
  

  public EOSMonitor()   {
      this(null);
  }
  public EOSMonitor(String filename)   {
      super("EOS", filename);
  }

  public void prepare(SimulationSystem sys)
  {
    // The dependent monitors must be in place before super.prepare and before the first observe,
    // which reads them.
    temperatureMonitor = (TemperatureMonitor)UMD.getObserver(sys, "ccs.phys.mdfw.observer.TemperatureMonitor", getObservationInterval());
    pressureMonitor = (PressureMonitor)UMD.getObserver(sys, "ccs.phys.mdfw.observer.PressureMonitor", getObservationInterval());
    super.prepare(sys);
  }
  

  public void finish(SimulationSystem sys)
  {
    super.finish(sys);
    UMD.releaseObserver(sys, temperatureMonitor);
    UMD.releaseObserver(sys, pressureMonitor);
  }


  /**
   * Example: pressure 2, volume 100, temperature 1 and 200 particles give 2*100/1/200 = 1.
   */
  public double calculateValue( SimulationSystem sys )   {
        SystemCell cell = sys.getSystemCell();
        return pressureMonitor.getCurrentValue() * cell.getVolume()
          / temperatureMonitor.getCurrentValue()
          / cell.getParticleNumber();
  }
}
