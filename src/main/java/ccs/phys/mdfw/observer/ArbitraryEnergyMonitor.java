package ccs.phys.mdfw.observer;

/**
 *  Interface for monitors that measure an arbitrary energy value,
 * not the kinetic energy measured by KineticEnergyMonitor.
 */
public interface ArbitraryEnergyMonitor     
{
  /**
   * The current energy value measured by the implementing monitor.
   */
  public double getEnergy();
}
