/*
 * Builds an applet where a drop-down picks one of four scenes. Each choice redraws that scene's
 * vector field on the Statics tab and rebuilds the Dynamics tab with the scene's animation. The
 * constructor fills the static scenes list. init must run afterwards, because it reads that list
 * to fill the drop-down. Every selection passes through updater to setData, which swaps the
 * plotter and the animation panel.
 */
package phys.applets.fld1;

import ccs.comp.BufferedCanvas;
import ccs.comp.DefaultRectPainter;
import ccs.comp.TabPanel;
import ccs.comp.ngraph.AWTPlotComponent;
import ccs.comp.ngraph.ColorManager;
import ccs.comp.ngraph.PlotContext2D;
import ccs.comp.ngraph.SquarePlotRenderer2D;
import ccs.comp.ngraph.SquarePlotRenderingParam;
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

/**
* Applet that plots the vector field of a selectable scene.
*/
public class Field extends BasicApplet {

	private static final long serialVersionUID = 1L;
	
	Choice func;
	AWTPlotComponent graph;
	PlotContext2D layer;
	
	PlotContext2D divLayer;
	PlotContext2D rotLayer;
	
	Panel animePanel;
	TabPanel tabs;
	String key;
	
    public Field(){
    	scenes=new Vector<>();
    	scenes.addElement(new RotScene(0.15, 1.0, this));
    	scenes.addElement(new LinearScene(0.15, 1.0, this));
    	scenes.addElement(new DiffScene(0.15, 1.0, this));
    	scenes.addElement(new DivScene(0.15, 1.0, this));
    	
    }
    
    static double wd=1.05;

    /**
     * The list is static but reassigned by each constructor call, so the scenes listed are those
     * of the most recently constructed applet.
     */
    static Vector<PhysSceneEx> scenes;
    
    public void init(){
    	Panel root=new Panel(new BorderLayout());
    	Panel p=new Panel();
    	func=new Choice();
    	func.addItemListener(new ItemListener(){
			public void itemStateChanged(ItemEvent e) {
				updater();
			}
    	});
    	for(int i=0;i<scenes.size();i++){
    		PhysSceneEx ex=scenes.elementAt(i);
    		func.add(ex.getKey());
    	}
    	p.add(new Label("system:"));
    	p.add(func);
    	root.add("North",p);

    	tabs=new TabPanel();
    	Panel sub=new Panel(new BorderLayout());
    	graph=new AWTPlotComponent(460,460);
    	layer=commonSetting(graph);
    	sub.add("Center",graph);
    	key=tabs.add(sub,"Statics");
    	animePanel=new Panel();
    	tabs.add(animePanel,"Dynamics");

    	root.add("Center",tabs);
    	add(root);

    	// This draws the first scene at start-up: a Choice with items selects index 0, and no item
    	// event fires for that selection.
    	updater();
    }
    
    private PlotContext2D commonSetting(AWTPlotComponent plot){
    	PlotContext2D ctx=new PlotContext2D();
    	ctx.getAxisX().setLabel("X axis");
    	ctx.getAxisY().setLabel("Y axis");
    	ctx.setAutoScale(0, false);
    	ctx.setAutoScale(1, false);
    	// Both axes are fixed rather than auto-scaled, to a square from -1.05 to 1.05, so each
    	// scene's square from -1 to 1 fits with a small margin.
    	RealRange range=new RealRange(-wd,-wd,wd*2,wd*2);
    	ctx.setActiveRange(range);
    	SquarePlotRenderingParam param=
    		new SquarePlotRenderingParam();
    	param.contentBackgroundPainter=
    		new DefaultRectPainter(Color.WHITE);
    	plot.addRenderer(new SquarePlotRenderer2D(ctx,param));
    	return ctx;
    }
    
    private void updater(){
    	int f=func.getSelectedIndex();
    	setData(scenes.elementAt(f));
    }
    
    private void setData(PhysSceneEx scene){
    	ColorManager.reset();
		SurfaceFunctionData3D data0=
			new SurfaceFunctionData3D(new Unit(2));
		VectorFunctionData data=
			new VectorFunctionData(scene.getFunction());
		data0.setDataName(getResourceString("vflow"));
		VectorPlotter2D fluxPlotter=
			new VectorPlotter2D(data0,data);
		fluxPlotter.setAutoScale(false);
		// Removing the previous plotter first means only the selected scene's arrows stay on the
		// layer.
		layer.removeAllPlotter();
		layer.addPlotter(fluxPlotter);

		// The Dynamics tab is emptied on every switch and gets the selected scene.
		animePanel.removeAll();
		animePanel.add(animeFace(scene));
    	animePanel.doLayout();

		layer.updatePlotter();
	   	// This brings the Statics tab to the front after each switch, using the key returned when
	   	// that tab was added.
	   	tabs.change(key);
    	
    }
    
    protected Panel animeFace(PhysScene2d scene){
    	Panel sub=new Panel(new BorderLayout());
    	Dimension d=new Dimension(400,400);
    	BufferedCanvas canvas=scene.getCanvas(d.width,d.height);
    	customizeBackground(canvas,SIM_BGIMAGE);
    	Panel pc=new Panel(new FlowLayout(FlowLayout.CENTER));
    	pc.add(canvas);
    	sub.add("Center",pc);
    	Panel ctrler=scene.getController();
    	sub.add("North",ctrler);
    	// Reset comes last, so the scene's initializer builds its particles for the canvas just
    	// created.
    	scene.reset();
    	return sub;
    }

	protected void calc() {
	}

	
	protected void registData(PlotContext2D layer) {

	}
	/**
	 * Returns null, so no adjustable coefficients are offered for this applet.
	 */
	protected Coefficient[] registCtrls() {
		return null;
	}
    
}
