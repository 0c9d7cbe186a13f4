/*
 * Plots the falling velocity of a body with and without drag, and animates two balls falling side
 * by side. calc solves the drag equation numerically over the chosen time span. It plots solution
 * s[1] as velocity and uses s[0] as the red ball's height. It also rebuilds the position paths vf1
 * and vf2 that the balls follow. registData wires the analytic free-fall velocity and the solved
 * drag velocity into two line plotters, and updateEquation reruns calc after a coefficient changes
 * and restarts the scene. The animation stops the applet once the red ball's y position passes
 * 800, and it drops marker balls along both paths every twenty steps.
 */
package phys.applets.fall;

import ccs.comp.ngraph.FunctionData2D;
import ccs.comp.ngraph.PlotContext2D;
import ccs.comp.ngraph.Plotter;
import ccs.comp.ngraph.d2.LinePlotter;
import ccs.math.AFunction;
import ccs.math.Vector1D;
import ccs.math.Vector2D;
import ccs.math.VectorFunction;
import ccs.math.difeq.DifEqSolver2;
import ccs.math.difeq.DifEquation2;
import ccs.math.difeq.VariableSet;
import ccs.phys.anm.Ball;
import ccs.phys.anm.FlexibleTimeProcessor;
import ccs.phys.anm.LabeledObject;
import ccs.phys.anm.PhysEvent;
import ccs.phys.anm.PhysInitializer;
import ccs.phys.anm.PhysScene2d;
import ccs.phys.anm.PhysSystem;
import ccs.phys.anm.Util;

import java.awt.Color;

import phys.AnimeApplet;
import phys.BasicApplet;
import phys.Coefficient;

public class Fall extends AnimeApplet {

  // params
  Coefficient cm = new Coefficient("m", 1.0);
  Coefficient ck = new Coefficient("k", 0.1);
  Coefficient cwd = new Coefficient("time", 120);

  // animation
  FunctionData2D tdata, fdata;
  
  // functions
  AFunction freeFallFunc = new FreeFall();
  AFunction airFallFunc;
  AFunction freeFallFuncx = new FreeFallx();
  AFunction airFallFuncx;

  VectorFunction vf1;
  VectorFunction vf2;

  // functions
  protected void calc() {

  // solver
    DifEqSolver2 eng = new DifEqSolver2();
    VariableSet init = new VariableSet(0,0,0);

    // FallEquation returns the acceleration -g - (k/m)·dy. So with the defaults m = 1 and k = 0.1,
    // the solved velocity tends toward -g·m/k, which is -10·g.
    AFunction[] s = eng.solve(
      new FallEquation(ck.getValue(), cm.getValue()),
      init,
      cwd.getValue());

    airFallFunc = s[1];
    airFallFuncx = s[0];

    // tdata is null until registData creates it. Once it exists, it must be pointed at the new
    // solution, because each calc replaces airFallFunc with a new function.
    if (tdata != null) {
      tdata.setFunction(airFallFunc);
     }

    // The free-fall ball sits at x = -4 and the drag ball at x = +4, each with its height taken
    // from the matching position function. The balls and the trail event read these fields, so the
    // new paths take effect when the scene is reset.
    vf1 = Util.getVF(Util.getF(-4.0), freeFallFuncx);
    vf2 = Util.getVF(Util.getF(4.0), airFallFuncx);    
  }
  

  protected Coefficient[] registCtrls() {
    Coefficient[] cs = {cm,ck,cwd };
    return cs;
  }

  // data registration
  protected void registData(PlotContext2D layer) {
    layer.getAxisX().setLabel (getResourceString("time")+ " (sec)");
    layer.getAxisY().setLabel (getResourceString("velocity")+ " (m/sec)");

    // Matches the plot's time range to the span the solver covers.
    layer.setDefaultDataRange (0, cwd.getValue());
    
    // free fall
    fdata = new FunctionData2D(freeFallFunc);
    fdata.setDataName(getResourceString("freeFall"));

    // air fall
    tdata = new FunctionData2D(airFallFunc);
    tdata.setDataName(getResourceString("airFall"));

    Plotter pl;
    pl = new LinePlotter(fdata);
    layer.addPlotter(pl); 

    pl = new LinePlotter(tdata);
    layer.addPlotter(pl); 
    
  }

  protected void updateEquation(PlotContext2D layer) {
    calc();
    layer.setDefaultDataRange (0, cwd.getValue());
    layer.updatePlotter ();
    // Stopping and then resetting restarts the animation with the vf1 and vf2 that calc just
    // rebuilt.
    scene.stop();
    scene.reset();
  }


  class FreeFall extends AFunction
  {
    public double f(double t) {
      // This is the analytic velocity with no drag: for example, at t = 2 it gives -2·g.
      return -BasicApplet.g*t;
    } 
  }

  class FreeFallx extends AFunction
  {
    public double f(double t) {
      // This is the analytic height from rest: at t = 2 it gives -2·g.
      return -0.5*BasicApplet.g*t*t;
    } 
  }

  /** Differential Equation
   * d^2 x/dt^2 + k/m dx/dt + g = 0 */
  class FallEquation extends DifEquation2 {
    double ck, cm;
 
    FallEquation(double k, double m) {
      ck = k;
      cm = m;
    }

    public double ddf(VariableSet vars) {
      // vars.dy is the first derivative, which is the velocity, so the drag term opposes the
      // motion in proportion to k/m.
      return -BasicApplet.g - ck/cm*vars.dy;
    }
  
  }

  // animation
  protected PhysScene2d getScene() {

    final FlexibleTimeProcessor sp = new FlexibleTimeProcessor();
    PhysScene2d sc = new PhysScene2d(sp);
    sc.setSizeScale(0.002*10);
    sc.setOffset(0,0.01*95);

    sc.setInitializer(new PhysInitializer() {
      public void init(PhysSystem sys) {
        new Ball(sys, vf1);
        final Ball t_ball = new Ball(sys, vf2, Color.red);
        
        new LabeledObject(sys, Util.getVF(-16.0, -20.0),
            getResourceString("freeFall"));
        new LabeledObject(sys, Util.getVF(16.0, -20.0),
            getResourceString("airFall"));

        final PhysEvent fin = new PhysEvent() {
          public void evalute() {
            // Once the drag ball's y position exceeds 800, the whole applet is stopped.
            if (t_ball.get2dPos().y > 800) {
              Fall.this.stop();
            } 
          }
        };
        
        // leaves a trail of balls every 20 steps
        final PhysEvent trail = new PhysEvent() {
          int count = 0;
          Vector1D tp = new Vector1D();
          
          public void evalute() {
            count++;
            // On every twentieth evaluation, this samples both paths at the scene's current time
            // and then resets the counter.
            if (count >= 20) {
              tp.x = sp.getCurrentTime();
              Vector2D v = (Vector2D)vf1.f(tp);
              // Markers are added to the scene with constant position functions, so they stay
              // where they were placed while the moving balls continue.
              Ball obj = new Ball(sc, Util.getVF(v.x, v.y));
              v = (Vector2D)vf2.f(tp);
              obj = new Ball(sc, Util.getVF(v.x, v.y), Color.red);
              count = 0;
            }
          }
        };

        sc.addEvent(fin);
        sc.addEvent(trail);
      }
    });        
    return sc;
  }
 
  
}
