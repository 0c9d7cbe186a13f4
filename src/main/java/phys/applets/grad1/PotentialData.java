/*
 * Holds one scalar potential and the plotters derived from it: a shaded surface and a 16-colour
 * contour on a 40-division grid, plus arrows for the force, which is the gradient of the negated
 * potential. setFunction builds these. setPlotter installs the ones enabled by three flags into a
 * 2D context, and setSurfaceAdapter installs a 3D plotter assigned from outside. Checkboxes from
 * getControler copy their states into the flags and notify the listener with code 1.
 */
package phys.applets.grad1;

import ccs.comp.ColorSet;
import ccs.comp.MessageListener;
import ccs.comp.ngraph.DefaultColorValueGenerator;
import ccs.comp.ngraph.PlotContext2D;
import ccs.comp.ngraph.PlotContext3D;
import ccs.comp.ngraph.Plotter2D;
import ccs.comp.ngraph.Plotter3D;
import ccs.comp.ngraph.SurfaceFunctionData3D;
import ccs.comp.ngraph.VectorFunctionData;
import ccs.comp.ngraph.d2.ContourPainter;
import ccs.comp.ngraph.d2.ShadedSurfacePainter;
import ccs.comp.ngraph.d2.VectorPlotter2D;
import ccs.math.FunctionUtil;
import ccs.math.Gradient;
import ccs.math.ScalarFunction;
import ccs.math.VectorFunction;

import java.awt.Checkbox;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.Panel;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class PotentialData
{
  ScalarFunction function;
  VectorFunction vectorFunction;
  MessageListener parent;
  
  SurfaceFunctionData3D sdata;
  VectorPlotter2D fluxPlotter;
  Plotter2D surfacePainter,  contourPlotter;
  Plotter3D surfaceAdapter;
  boolean flux, contour, render;
  Checkbox cflux, csurface, ccontour;
  
  /**
   * By default force arrows are off, while contour and shaded surface are on.
   */
  public PotentialData(MessageListener listener)
  {
    parent = listener;
    flux = false;
    contour = true;
    render = true;
  }
  
  public PotentialData(MessageListener listener, ScalarFunction sf)
  {
    this( listener );
    setFunction( sf );
  }
  
  public ScalarFunction getFunction()
  {
    return function;
  }
  
  public void setFunction( ScalarFunction sf )
  {
    // With the same instance, the existing plotters are kept, so a repeat call after a checkbox
    // toggle does not rebuild them.
    if( this.function == sf )
      return;

    function = sf;
    
    // A null function is stored, but the plotters from the previous function stay in place.
    if(sf==null)
      return;
    
    // The force is −∇f, so arrows point downhill. For 0.5/r they point away from the origin.
    VectorFunction vf = new Gradient( FunctionUtil.multiple( function , -1 ) );

    sdata = new SurfaceFunctionData3D( sf );
    sdata.setDivision(40);
    sdata.setDataName("Surface");
    surfacePainter = new ShadedSurfacePainter( sdata );
    
    this.vectorFunction = vf;
    VectorFunctionData vfd = new VectorFunctionData( vf );

    contourPlotter = new ContourPainter( sdata
      , new DefaultColorValueGenerator( 16 , ColorSet.rainbowIndex ) );
      
    fluxPlotter = new VectorPlotter2D( vfd );
    fluxPlotter.setAutoScale( false );
  }
  
  public void setPlotter( PlotContext2D layer )
  {
    // The context is cleared first so that repeated calls do not stack duplicate plotters.
    layer.removeAllPlotter();
    
    if( render )
      layer.addPlotter( surfacePainter );
    
    if( flux )
      layer.addPlotter( fluxPlotter );

    if( contour )
      layer.addPlotter( contourPlotter );
  }
  
  public void setSurfaceAdapter( PlotContext3D layer )
  {
    layer.removeAllPlotter();
    layer.addPlotter( surfaceAdapter );
  }
  
  public ScalarFunction getScalarFunction()
  {
    return function;
  }
  
  public Plotter3D getSurfaceAdapter()
  {
    return surfaceAdapter;
  }
  
  public VectorFunction getForceFunction()
  {
    return this.vectorFunction;
  }
  
  public Component getControler()
  {
    // One listener serves all three checkboxes, since each change re-reads every state.
    ItemListener checkListener = new ItemListener()
    {
      public void itemStateChanged(ItemEvent e)
      {
        updatePlotters();
      }
    };
    
    Panel p = new Panel( new GridLayout(3,1) );
    
    // Each call replaces the checkbox fields, and updatePlotters reads whichever set was created
    // last.
    cflux = new Checkbox( queryString("flow") );
    csurface = new Checkbox( queryString("render") );
    ccontour = new Checkbox( queryString("contour") );
    
    cflux.addItemListener( checkListener );
    ccontour.addItemListener( checkListener );
    csurface.addItemListener( checkListener );
    
    p.add( cflux );
    p.add( ccontour );
    p.add( csurface );

    // A programmatic setState fires no AWT item event, so restoring the flags here does not notify
    // the parent.
    cflux.setState( flux );
    ccontour.setState( contour );
    csurface.setState( render );
    
    return p;
  }
  
  String queryString( String key )
  {
    String r = null;
    if( parent != null )
      r = ((GradientApplet)parent).getResourceString( key );
    if( r == null )
      return key;
    return r;
  }
  
  void updatePlotters()
  {
    // This needs getControler to have run first, because the checkboxes are created there.
    flux = cflux.getState();
    render = csurface.getState();
    contour = ccontour.getState();
    
    if(parent != null)
      parent.message( "", 1, null);
  }
}
