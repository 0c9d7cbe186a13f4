/*
 * Keeps the current scalar potential and the 2D plotters derived from it: a shaded surface,
 * contour lines, and flow arrows drawn from the gradient of the negated function. Three flags
 * choose which plotters setPlotter puts on a layer; contour and surface start on and flow starts
 * off. The checkboxes made by getControler feed these flags and then tell the parent with message
 * code 1, and the parent reapplies the function and calls setPlotter again. setFunction must run
 * with a non-null function before setPlotter, or null plotters are added.
 */
package phys.applets.grad;

import ccs.comp.MessageListener;
import ccs.comp.ngraph.PlotContext2D;
import ccs.comp.ngraph.SurfaceFunctionData3D;
import ccs.comp.ngraph.VectorFunctionData;
import ccs.comp.ngraph.d2.ContourPainter;
import ccs.comp.ngraph.d2.ShadedSurfacePainter;
import ccs.comp.ngraph.d2.VectorPlotter2D;
import ccs.math.FunctionUtil;
import ccs.math.Gradient;
import ccs.math.ScalarFunction;
import ccs.math.Unit;
import ccs.math.VectorFunction;

import java.awt.Checkbox;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.Panel;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class PotentialData {
    ScalarFunction function;
    VectorFunction vectorFunction;
    /**
     * Receives code 1 after any checkbox change; may be null, in which case nothing is notified.
     */
    MessageListener parent;

    SurfaceFunctionData3D sdata;
    VectorPlotter2D fluxPlotter;
    ShadedSurfacePainter surfacePainter;
    ContourPainter contourPlotter;
    boolean flux, contour, render;
    Checkbox cflux, csurface, ccontour;

    public PotentialData(MessageListener p) {
	parent = p;
	flux = false; contour = true; render = true;
    }

    public PotentialData(MessageListener p, ScalarFunction sf) {
	this(p);
	setFunction(sf);
    }

    public ScalarFunction getFunction() {
	return function;
    }

    /**
       for 2D image show(grad & contour)
    */
    public void setFunction(ScalarFunction sf) {
	// Same instance: the existing plotters are kept.
	if (function == sf)
	    return;
	function = sf;
	// A null function is stored but the previous plotters and vectorFunction stay in place.
	if (sf == null)
	    return;

	SurfaceFunctionData3D data0 = new SurfaceFunctionData3D(new Unit(2));
	data0.setDataName("Flow");
	// The arrows show -grad f, pointing downhill on the potential.
	VectorFunction vf = new Gradient(FunctionUtil.multiple(function, -1.0));
	VectorFunctionData data = new VectorFunctionData(vf);
	fluxPlotter = new VectorPlotter2D(data0, data);
	// Autoscale is off, so arrow lengths are not rescaled to the data.
	fluxPlotter.setAutoScale(false);
					    
	sdata = new SurfaceFunctionData3D(sf);
	sdata.setDivision(40);
	// No name for the shaded surface, while flow and contour are named.
	sdata.setDataName(null);
	surfacePainter = new ShadedSurfacePainter(sdata);
	
	SurfaceFunctionData3D sdata0 = new SurfaceFunctionData3D(sf);
	sdata0.setDivision(40);
	sdata0.setDataName("Contour");
	contourPlotter = new ContourPainter(sdata0);
	
	// Set last so getForceFunction returns the field matching the new plotters.
	vectorFunction = vf;
    }
    
    public void setPlotter(PlotContext2D layer){
	// The layer is cleared first, so repeated calls never stack duplicate plotters.
	layer.removeAllPlotter();
	if (render) layer.addPlotter(surfacePainter);
	if (flux) layer.addPlotter(fluxPlotter);
	if (contour) layer.addPlotter(contourPlotter);
    }
    
    public ScalarFunction getScalarFunction() {
	return function;
    }
    
    public VectorFunction getForceFunction() {
	return vectorFunction;
    }
	
    /**
     * Creates new checkboxes on each call and stores them in the fields updatePlotters reads, so
     * it must be called before any checkbox event; states are taken from the current flags.
     */
    public Component getControler() {
	ItemListener checkListener = new ItemListener() {
		public void itemStateChanged(ItemEvent e) {
		    updatePlotters();
		}
	    };
	Panel p = new Panel(new GridLayout(3, 1));
	cflux = new Checkbox("Show flow");
	csurface = new Checkbox("Show surface");
	ccontour = new Checkbox("Show contour");
	cflux.addItemListener(checkListener);
	ccontour.addItemListener(checkListener);
	csurface.addItemListener(checkListener);
	p.add(cflux);
	p.add(ccontour);
	p.add(csurface);

	cflux.setState(flux);
	ccontour.setState(contour);
	csurface.setState(render);
	return p;
    }
    
    /**
     * Copies all three checkbox states into the flags, then lets the parent redraw.
     */
    void updatePlotters() {
	flux = cflux.getState();
	render = csurface.getState();
	contour = ccontour.getState();
	if (parent != null) {
	    parent.message("", 1, null);
	}
    }
}
