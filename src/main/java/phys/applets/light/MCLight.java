/*
 * Applet showing two light-path scenes in tabs: a three-point scene with a refraction control, and
 * a nine-point scene with a reference curve.
 */
package phys.applets.light;

import ccs.comp.TabPanel;
import ccs.comp.ngraph.PlotContext2D;

import phys.BasicApplet;
import phys.Coefficient;

public class MCLight extends BasicApplet
{

  /**
   * serialVersionUID
   */
  private static final long serialVersionUID = -7193121221274978060L;
  BaseScene system1 = new TwoMix();
  BaseScene system2 = new MultiMix();
  public static MCLight system;

  public MCLight()
  {
    // Static reference to the most recently constructed applet.
    system = this;
  }

  public void init()
  {
    system1.init();
    system2.init();
    TabPanel tabs = new TabPanel();
    tabs.add(system1, "Two System");
    tabs.add(system2, "Multi System");
    add(tabs);
  }

  public void stop()
  {
    // Stopping the applet stops the Monte Carlo sessions of both scenes.
    system1.stop();
    system2.stop();
  }

  protected void calc()
  {
  }

  protected Coefficient[] registCtrls()
  {
    return null;
  }

  protected void registData(PlotContext2D layer)
  {
  }
}
