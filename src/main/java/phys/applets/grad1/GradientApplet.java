/*
 * Applet that lets the user pick one of five potentials and shows it in two tabs: a 2D plot with
 * shaded surface, contour and optional force arrows, and a 3D surface. The constructor fills the
 * function list. init builds the chooser and both plot components, and setData pushes the chosen
 * function into two PotentialData objects, one per view. A chooser change and a checkbox change in
 * either view's control panel both end in updater, which rebuilds and reinstalls the plotters.
 */
package phys.applets.grad1;

import ccs.comp.MessageListener;
import ccs.comp.TabPanel;
import ccs.comp.ngraph.AWTPlotComponent;
import ccs.comp.ngraph.ColorManager;
import ccs.comp.ngraph.PlotContext2D;
import ccs.comp.ngraph.PlotContext3D;
import ccs.comp.ngraph.PolygonPlotRenderer3D;
import ccs.comp.ngraph.SquarePlotRenderer2D;
import ccs.comp.ngraph.SurfaceFunctionData3D;
import ccs.comp.ngraph.d3.SurfacePainter3D;
import ccs.math.RealRange;

import java.awt.BorderLayout;
import java.awt.Choice;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import phys.BasicApplet;
import phys.Coefficient;

public class GradientApplet extends BasicApplet implements MessageListener
{
  Choice func;
  
  AWTPlotComponent graph;
  PotentialData data;
  PotentialData data2;
  PlotContext2D layer;
  PlotContext3D layer2;
  AWTPlotComponent cc;
  
  double ix = 0.5;
  double iy = 0.6;
  
  /**
   * This is static but reassigned by each constructor. Its order defines the chooser indices that
   * updater uses.
   */
  static Vector funcs;
  
  public GradientApplet()
  {
    funcs = new Vector();
    
    funcs.addElement(new Gauss());
    funcs.addElement(new Coloumb());
    funcs.addElement(new Dipole());
    funcs.addElement(new Tight());
    funcs.addElement(new Saddle());
  }
  
  static double wd = 2.4;
  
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
  
  public void init()
  {
    Panel root = new Panel(new BorderLayout());
    
    data = new PotentialData(this);
    data2 = new PotentialData(this);
    
    Panel p = new Panel();
    
    func = new Choice();
    
    func.addItemListener(new ItemListener()
    {
      public void itemStateChanged(ItemEvent e)
      {
        updater();
      }
    });
    
    // Names are added in list order, so a chooser index maps straight back into funcs.
    for (int i = 0; i < funcs.size(); i++)
    {
      Showable ff = (Showable) funcs.elementAt(i);
      func.add(ff.getName());
    }
    p.add(new Label("function:"));
    p.add(func);
    root.add("North", p);
    
    TabPanel tab = new TabPanel();
    String key;
    
    Panel sub = new Panel(new BorderLayout());
    graph = new AWTPlotComponent(360, 360);
    layer = new PlotContext2D();
    layer.getAxisX().setLabel("X axis");
    layer.getAxisY().setLabel("Y axis");
    
    layer.setAutoScale(0, false);
    layer.setAutoScale(1, false);
    
    // The range starts at −wd with extent 2·wd, so each axis spans −2.4 to 2.4.
    RealRange range1 = new RealRange(-wd, -wd, wd * 2.0, wd * 2.0);
    layer.setActiveRange(range1);
    
    SquarePlotRenderer2D _renderer = new SquarePlotRenderer2D(layer);
    graph.addRenderer(_renderer);
    
    sub.add("Center", graph);
    
    key = tab.add(sub, "2D view");
    
    Panel sub2 = new Panel(new BorderLayout());
    
    layer2 = new PlotContext3D();
    cc = new AWTPlotComponent(400, 400);
    
    PolygonPlotRenderer3D renderer2 = new PolygonPlotRenderer3D(layer2);
    cc.addRenderer(renderer2);
    
    sub2.add("Center", cc);
    tab.addPage(sub2, "3D view");
    
    // The first entry, the Gaussian, is shown initially. This call must come after both layers
    // exist, since setData fills them.
    Showable ff = (Showable) funcs.firstElement();
    
    setData(ff);
    
    tab.change(key);
    
    root.add("Center", tab);
    
    // The control panels are built after setData. Each PotentialData reports checkbox changes back
    // through message.
    sub.add("East", this.data.getControler());
    sub2.add("East", this.data2.getControler());
    
    add(root);
  }
  
  private void updater()
  {
    
    int f = func.getSelectedIndex();
    
    setData((Showable) funcs.elementAt(f));
  }
  
  public void message(String key, int code, Object arg)
  {
    // Code 1 is what PotentialData sends when one of its checkboxes toggles.
    if (code == 1)
      updater();
  }
  
  private void setData(Showable f)
  {
    
    ColorManager.reset();
    
    data.setFunction(f);
    data.setPlotter(layer);
    
    data2.setFunction(f);
    // data.setFunction ignores the same instance, so a checkbox-only change just reinstalls the 2D
    // plotters by the current flags. The 3D surface, however, is rebuilt with 25 divisions on
    // every call.
    SurfaceFunctionData3D sd = new SurfaceFunctionData3D(data2.getScalarFunction());
    sd.setDivision(25);
    data2.surfaceAdapter = new SurfacePainter3D(sd);
    data2.setSurfaceAdapter(layer2);
    layer2.updatePlotter();

    layer.updatePlotter();
  }
}
