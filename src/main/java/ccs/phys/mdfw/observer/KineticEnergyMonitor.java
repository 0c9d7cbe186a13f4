/*
 * Reports total kinetic energy as half the sum of mass times squared speed over every particle,
 * summed with HPSummation.
 */
package ccs.phys.mdfw.observer;

import ccs.math.HPSummation;
import ccs.phys.mdfw.Particle;
import ccs.phys.mdfw.SimulationSystem;

public class KineticEnergyMonitor extends AbstractMonitor
{
  private HPSummation calculator = new HPSummation();

  public KineticEnergyMonitor ()  {
    this(null);
  }
  
  public KineticEnergyMonitor (String filename)  {
    super("Knrtic Energy", filename);
  }

  public double calculateValue (SimulationSystem sys)
  {
    // Cleared because the summer is reused; e.g. masses 2 and 1 with squared speeds 3 and 4 give
    // 0.5*10 = 5.
    calculator.reset();
    Particle[] particles = sys.getSystemCell().getParticles();
    
    for (int i = 0; i < particles.length; i++)
    {
      calculator.add (particles[i].getVel().getSquare() * particles[i].getMass());
    }

    return 0.5 * calculator.get();
  }
}
