/*
 * Lets the user choose a 2D scalar potential and shows it in two tabs: a 2D view with shaded
 * surface, contour and optional flow arrows, and a rotatable 3D surface. The Choice entries are
 * filled from funcs in order, so the selected index maps straight back to a function. Both the
 * Choice and the PotentialData checkboxes end in setData, which hands the function to
 * PotentialData, rebuilds the 2D plotter list, and replaces the 3D surface. setData needs glayer
 * and glayer3D, so init creates both graph components before selecting the first function.
 */
package phys.applets.grad;

import ccs.comp.MessageListener;
import ccs.comp.TabPanel;
import ccs.comp.d3.AbstractRenderer;
import ccs.comp.d3.Camera;
import ccs.comp.d3.DefaultCamera;
import ccs.comp.d3.MouseCameraController;
import ccs.comp.d3.MouseDynamicRendererChanger;
import ccs.comp.d3.SubjectiveRenderer;
import ccs.comp.d3.WireRenderer;
import ccs.comp.ngraph.AWTPlotComponent;
import ccs.comp.ngraph.ColorManager;
import ccs.comp.ngraph.PlotContext2D;
import ccs.comp.ngraph.PlotContext3D;
import ccs.comp.ngraph.PolygonPlotRenderer3D;
import ccs.comp.ngraph.PolygonPlotRenderingParam;
import ccs.comp.ngraph.SurfaceFunctionData3D;
import ccs.comp.ngraph.d3.SurfacePainter3D;
import ccs.math.RealRange;

import java.awt.BorderLayout;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import phys.BasicApplet;
import phys.Coefficient;

public class GradientApplet extends BasicApplet implements MessageListener {
	private static final long serialVersionUID = 2292920253705493494L;
	Choice func;
    PotentialData data;
    double ix = 0.5, iy = 0.6;
    /**
     * Static list filled in the constructor; its order sets the Choice indices.
     */
    static Vector<Showable> funcs;

    public GradientApplet() {
	funcs = new Vector<Showable>();
	funcs.addElement(new Gauss());
	funcs.addElement(new Coloumb());
	funcs.addElement(new Dipole());
	funcs.addElement(new Tight());
	funcs.addElement(new Saddle());
    }

    static double wd = 2.4;
    public PlotContext3D glayer3D;
    protected void calc() {}
    protected Coefficient[] registCtrls() {return null;}

    public void init() {
	Panel root = new Panel(new BorderLayout());
	
	data = new PotentialData(this);
	
	Panel p = new Panel();
	func = new Choice();
	func.addItemListener(new ItemListener() {
		public void itemStateChanged(ItemEvent e) {
		    updater();
		}
	    });
	for (int i=0; i<funcs.size(); ++i) {
	    Showable ff = funcs.elementAt(i);
	    func.add(ff.getName());
	}
	p.add(new Label("function:"));
	p.add(func);
	root.add("North", p);
	
	TabPanel tab = new TabPanel();
	//2D graph
	
	Panel sub = new Panel( new BorderLayout() );
	// graphFace() creates glayer, which setData uses below.
	sub.add("Center", graphFace());
	String key = tab.add(sub, "2D view");
	
	//3D graph
	Panel sub3D = new Panel( new BorderLayout() );
	// graphFace3D() creates glayer3D, also needed by setData.
	sub3D.add( "Center", graphFace3D() );
	Panel north_panel = new Panel( new GridLayout(2,1) );

	sub3D.add( "North", north_panel );
	tab.add(sub3D, "3D view");
	
	
	//set initial function
	Showable ff = funcs.firstElement();
	// Shows the first function (the Gaussian) on start-up, matching the Choice's initial
	// selection.
	setData(ff);
	// Opens on the 2D tab.
	tab.change(key);

	root.add("Center", tab);
	// Added after setData; the checkbox panel takes its initial states from PotentialData's flags.
	sub.add("East", data.getControler());
	add(root);
    }
	
    private void updater() {
    	int f = func.getSelectedIndex();
    	setData(funcs.elementAt(f));
    }
    /**
     * Code 1 is sent by PotentialData when a display checkbox changes, and the current function is
     * reapplied so the 2D plotter list matches the new flags.
     */
    public void message(String s, int i, Object obj) {
    	if (i == 1) {
    		updater();
    	}
    }

    private void setData(Showable f) {
	// Called on every rebuild before new plot data is created.
	ColorManager.reset();
	
	// If f is already the current function PotentialData keeps its plotters, so a checkbox change
	// only changes which of them setPlotter adds.
	data.setFunction(f);
	data.setPlotter(glayer);
	glayer.updatePlotter();

	SurfaceFunctionData3D sd = new SurfaceFunctionData3D(data.getScalarFunction());
	// The 3D surface uses a coarser grid (25) than the 2D painters (40).
	sd.setDivision(25);
	sd.setDataName(f.getName());

	SurfacePainter3D plottersolid3D = new SurfacePainter3D(sd);
	plottersolid3D.setSurfaceColor(Color.LIGHT_GRAY);
	plottersolid3D.setWireColor(Color.LIGHT_GRAY);
	
	// Cleared first so only the selected function's surface is drawn.
	glayer3D.removeAllPlotter();
	glayer3D.addPlotter(plottersolid3D);
	glayer3D.updatePlotter();
    }

    @Override
    protected Dimension getGraphSize() {
    	return new Dimension(340, 340);
    }

    //override (2D)
    @Override
    protected void registData(PlotContext2D layer) {
	layer.getAxisX().setLabel("X axis");
	layer.getAxisY().setLabel("Y axis");
	// Autoscale is off on both axes, so every function is shown over the same fixed range built
	// from -wd and 2*wd (2.4 and 4.8), centred on the origin.
	layer.setAutoScale(0, false);
	layer.setAutoScale(1, false);
	RealRange range = new RealRange(-wd, -wd, wd*2, wd*2);
	layer.setActiveRange(range);
    }


    //override (3D)
    protected void registData(PlotContext3D layer) {
    }
    
    /**
     * Builds the 3D plot component around glayer3D, with a mouse-driven camera and a mouse
     * listener that holds both a SubjectiveRenderer and a WireRenderer.
     */
    protected AWTPlotComponent graphFace3D() {
		glayer3D = new PlotContext3D();
		registData(glayer3D);
	
		PolygonPlotRenderingParam param = new PolygonPlotRenderingParam();
		param.drawLegend = true;
		param.outsideBorderColor = Color.black;
		PolygonPlotRenderer3D plotRenderer = new PolygonPlotRenderer3D(
			   glayer3D, param );
		   
		Dimension d = getGraphSize();
		AWTPlotComponent pc = new AWTPlotComponent(d.width, d.height);
		pc.addRenderer(plotRenderer);
	
		//dynamic renderer changer
		AbstractRenderer polygonRenderer = new SubjectiveRenderer(plotRenderer.getSceneContext());
		
		//camera controler
		Camera camera = new DefaultCamera();
		MouseCameraController mcCtrl = new MouseCameraController(camera);
		// In XZMode the mouse controller moves the camera that is finally given to plotRenderer.
		mcCtrl.setMode(MouseCameraController.XZMode);
		
	
		mcCtrl.setCameraPosition(15.0, 1.57, 3.14*0.8);
		
		//set mouse listener
		mcCtrl.setupComponent(plotRenderer.getComponent());
		plotRenderer.getComponent().addMouseListener(
			   new MouseDynamicRendererChanger(
				   polygonRenderer, 
				   new WireRenderer(plotRenderer.getSceneContext()),
				   camera, 
				   plotRenderer
				   )
			   );
		//set the camera
		plotRenderer.setCamera(camera);
	
		return pc;
    }
}
