/*
 * Defines an applet that offers four vector-field scenes through a choice. It draws the selected
 * scene as arrows on a Statics tab and animates it on a Dynamics tab. The constructor fills the
 * shared scene list. init builds the choice from each scene's key, creates both tabs, and calls
 * updater once so the first scene appears. Each later selection calls updater again, and setData
 * replaces the arrow plotter, rebuilds the animation panel, and switches back to Statics.
 */
package phys.applets.fld;

import ccs.comp.BufferedCanvas;
import ccs.comp.TabPanel;
import ccs.comp.ngraph.ColorManager;
import ccs.comp.ngraph.PlotContext2D;
import ccs.comp.ngraph.SurfaceFunctionData3D;
import ccs.comp.ngraph.VectorFunctionData;
import ccs.comp.ngraph.d2.VectorPlotter2D;
import ccs.math.RealRange;
import ccs.math.Unit;
import ccs.phys.anm.PhysScene2d;

import java.awt.BorderLayout;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import phys.BasicApplet;
import phys.Coefficient;

public class Field extends BasicApplet {
  static final long serialVersionUID = 2001L;

  Choice func;
  Panel animePanel;
  TabPanel tabs;
  String key;
  
  PhysScene2d tmp_scene;

  public Field () {
    // scenes is static, so each constructed Field replaces the shared list. Choice indices follow
    // the order of these four entries.
    scenes = new Vector<PhysSceneEx>();
    scenes.addElement(new RotScene(0.15,1,this));
    scenes.addElement(new LinearScene(0.15,1,this));
    scenes.addElement(new DiffScene(0.15,1,this));
    scenes.addElement(new DivScene(0.15,1,this));
  }

  static double wd = 1.05;
  static Vector<PhysSceneEx> scenes;

  public void init() {

    // tab
    Panel root = new Panel(new BorderLayout());
    Panel p = new Panel();
    func = new Choice();
    func.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent e) {
        updater();
      }      
    });

    // Items are added in list order, so the selected index in updater can index scenes directly.
    for (int i=0; i<scenes.size(); i++) {
      PhysSceneEx ex = scenes.elementAt(i);
      func.add(ex.getKey());
    }

    p.add(new Label("system:"));
    p.add(func);
    root.add("North", p);

    tabs = new TabPanel();
    Panel sub = new Panel(new BorderLayout());
    sub.add("Center", graphFace());
    // The id returned for the Statics tab is kept so that setData can switch back to it.
    key = tabs.add(sub, "Statics");

    animePanel = new Panel();
    tabs.add(animePanel, "Dynamics");

    // This must run after func, tabs and animePanel exist, because setData uses all three.
    updater();
    root.add("Center", tabs);
    add(root);

  }

  protected Dimension getGraphSize() {
    return new Dimension(180,180);
  }

  protected void registData(PlotContext2D layer) {
    layer.getAxisX().setLabel("X axis");
    layer.getAxisY().setLabel("Y axis");
    layer.setAutoScale(0, false); // x
    layer.setAutoScale(1, false); // y
    // With wd = 1.05, both axes span -1.05 to 1.05, just beyond the [-1, 1] square where the
    // particles move.
    RealRange range = new RealRange(-wd,-wd,wd*2,wd*2);
    layer.setActiveRange(range);
  }

  // show the scene selected in the choice
  private void updater() {
    int index = func.getSelectedIndex();
    setData(scenes.elementAt(index));
  }


  private void setData(PhysSceneEx sceneEx) {
    ColorManager.reset ();

    SurfaceFunctionData3D data0 = new SurfaceFunctionData3D (new Unit(2));
    data0.setDataName ("Flow");
    VectorFunctionData data;
    data = new VectorFunctionData(sceneEx.getFunction());

    VectorPlotter2D fluxPlotter = new VectorPlotter2D (
            data0, data);
    fluxPlotter.setAutoScale (false);

    // select data and unselect other data
    glayer.removeAllPlotter();
    glayer.addPlotter(fluxPlotter);
    animePanel.removeAll();
    // Each selection builds a new animated scene through getSceneEx, and the old animation panel
    // content is discarded.
    animePanel.add(animeFace(sceneEx.getSceneEx()));
    animePanel.doLayout();

    // call plotter to draw when update data axis
    glayer.updatePlotter ();
    // Every change of scene returns the view to the Statics tab.
    tabs.change(key);
  }
  
  protected Panel animeFace(PhysScene2d scene) {
    Panel sub = new Panel(new BorderLayout());

    Dimension d = new Dimension(380,380);
    BufferedCanvas canvas = scene.getCanvas(d.width, d.height);
    canvas.setBackground(Color.white);

    Panel pc = new Panel(new FlowLayout(FlowLayout.CENTER));
    pc.add(canvas);
    sub.add("Center", pc);
    
    Panel ctrler = scene.getController();
    sub.add("North", ctrler);

    // The newly built scene is reset before it is shown.
    scene.reset();

    return sub;
  }

  protected void calc() {
  }

  protected Coefficient[] registCtrls() {
    return null;
  }

    
}
