/*
 * Compares a pendulum under the small-angle harmonic law with the full sine-law pendulum. calc
 * integrates both from rest at the chosen release angle over the chosen time span. It turns the
 * angles into plot data and into the static position functions vs and vp that the animated balls
 * follow. The user controls are the release angle and the time span. updateEquation reruns calc,
 * refreshes the plot range and restarts the scene.
 */
package phys.applets.pend;

import ccs.comp.ngraph.FunctionData2D;
import ccs.comp.ngraph.PlotContext2D;
import ccs.comp.ngraph.Plotter;
import ccs.comp.ngraph.d2.LinePlotter;
import ccs.math.AFunction;
import ccs.math.VectorFunction;
import ccs.math.difeq.DifEqMethod;
import ccs.math.difeq.DifEqSolver2;
import ccs.math.difeq.DifEquation2;
import ccs.math.difeq.MRungeKutta2;
import ccs.math.difeq.VariableSet;
import ccs.phys.anm.Ball;
import ccs.phys.anm.FlexibleTimeProcessor;
import ccs.phys.anm.LabeledObject;
import ccs.phys.anm.LineConnection;
import ccs.phys.anm.PhysEvent;
import ccs.phys.anm.PhysInitializer;
import ccs.phys.anm.PhysObject2d;
import ccs.phys.anm.PhysScene2d;
import ccs.phys.anm.PhysSystem;
import ccs.phys.anm.SpringConnection;
import ccs.phys.anm.Util;

import java.awt.Color;

import phys.AnimeApplet;
import phys.BasicApplet;
import phys.Coefficient;

public class Pendulum extends AnimeApplet { 
    /**
     * Only cit and cwd are returned by registCtrls, so cm gets no control.
     */
    Coefficient cm = new Coefficient ("m", 1.0);
    Coefficient cit = new Coefficient ("init angle(deg)", 20);
    Coefficient cwd = new Coefficient ("time", 12);

    protected Coefficient[] registCtrls () {
        Coefficient[] cs = { cit, cwd };
        return cs;
    }

    /**
     * leng is the pendulum length and sets both the drawing scale and the equations. wd and it
     * mirror the current time span and release angle once calc has run.
     */
    static double leng = 5;
    static double wd = 12;
    static double it = deg2rad (20);
    
    FunctionData2D sdata, tdata;

    AFunction sfunc, tfunc; // angle over time: harmonic approximation, full pendulum
    
    /**
     * Static and read when the scene initializer runs, so the balls follow whichever functions
     * calc built last.
     */
    static VectorFunction  vs;
    static VectorFunction vp;
    
    /**
     * Integrates with a modified Runge-Kutta method at precision 0.02. Each run uses time 0 as the
     * start, the release angle converted to radians, and zero angular speed.
     */
    protected void calc () {
        double prec = 0.02;
        DifEqMethod  method = new MRungeKutta2 (prec);
        DifEqSolver2  eng = new DifEqSolver2 (method);
        VariableSet init = new VariableSet (0, deg2rad (cit.getValue ()), 0);
        AFunction[] fs = eng.solve (new HarmonicEquation (), init, cwd.getValue());
        sfunc = fs[0];
        // sdata and tdata are created in registData; before then they are null and only the
        // functions are kept for registData to wrap.
        if (sdata != null) sdata.setFunction (sfunc);
        
        init.set (0, deg2rad (cit.getValue ()), 0);
        fs = eng.solve (new PendulumEquation (), init, cwd.getValue());
        tfunc = fs[0];
        if (tdata != null) tdata.setFunction (tfunc);

        it = deg2rad (cit.getValue ());
        final double  mag = it;
        // Places the bob at distance leng from the pivot at (0, leng). For a 20 degree swing, x =
        // 5·sin 0.349 ≈ 1.71 and y = 5 − 5·cos 0.349 ≈ 0.30.
        AFunction  xf = new AFunction () {
            public double f (double x) {
                return leng * Math.sin (tfunc.f (x)); 
            }
        };
        AFunction  yf = new AFunction () {
            public double f (double x) {
                return leng - leng * Math.cos (tfunc.f (x));
            }
        };

        wd = cwd.getValue ();
        vp = Util.getVF (xf, yf);
        // The harmonic angle is drawn as a horizontal swing scaled so the release angle maps to x
        // = leng, on a line just below the pendulum at y = -1.01 leng. Released at 0 it rests at 0.
        AFunction sxf = new AFunction () {
            public double f (double x) {
                if (mag == 0) return 0;
                return leng * sfunc.f (x) / mag;
            }
        };
        vs = Util.getVF (sxf, Util.getF (-leng  * 1.01));
    }

    /**
     * Small-angle law θ'' = −(g/leng)·θ, whose period 2π√(leng/g) does not depend on amplitude.
     */
    class HarmonicEquation extends DifEquation2 {
        public double ddf (VariableSet state) {
            return - BasicApplet.g / leng * state.y;
        }
    }

    /**
     * Full law θ'' = −(g/leng)·sin θ. It falls behind the harmonic curve more as the release angle
     * grows.
     */
    class PendulumEquation extends DifEquation2 {
        public double ddf (VariableSet state) {
            return - BasicApplet.g / leng * Math.sin (state.y);
        }
    }

    protected void registData (PlotContext2D layer) {
        layer.getAxisX().setLabel (getResourceString ("time")+ " (sec)");
        layer.getAxisY().setLabel (getResourceString ("angle")+ " (rad)");
        layer.setDefaultDataRange (0, cwd.getValue());
        sdata = new FunctionData2D (sfunc);
        sdata.setDataName (getResourceString ("harmonicOsc"));
        tdata = new FunctionData2D (tfunc);
        tdata.setDataName (getResourceString ("pendulumOsc"));
        Plotter pl = new LinePlotter (sdata);
        layer.addPlotter (pl);
        pl = new LinePlotter (tdata);
        layer.addPlotter (pl);
    }

    /**
     * Degrees to radians; 20 gives about 0.349.
     */
    private static double deg2rad (double deg) {
        return deg / 180.0 * Math.PI;
    }

    protected void updateEquation (PlotContext2D layer) {
        calc ();
        layer.setDefaultDataRange (0, cwd.getValue());
        layer.updatePlotter ();
        scene.stop ();
        scene.reset ();
    }

    ////////////////////////////////////////////////////////////////////////////

    protected PhysScene2d getScene () {
        FlexibleTimeProcessor sp = new FlexibleTimeProcessor ();
        final PhysScene2d sc = new PhysScene2d (sp);
        final Pendulum parent = this;
        sc.setInitializer (new PhysInitializer () {
            public void init (PhysSystem sys) {
                // With leng 5 this scales drawing sizes by 0.1.
                sc.setSizeScale (0.5 / leng);
                Ball obj1 = new Ball (sys, vs);
                obj1.setSize (20);
                PhysObject2d fix1 = new PhysObject2d (sys, Util.getVF (0, -leng * 1.01));
                sys.connect (obj1, fix1, new SpringConnection ());
                LabeledObject pendulumLabel = new LabeledObject (sys, Util.getVF(0, 0.01), parent.getResourceString("pendulumOsc"));               
                Ball obj2 = new Ball (sys, vp);
                obj2.setSize (20);
                obj2.setColor (Color.red);
                PhysObject2d fix2 = new PhysObject2d (sys, Util.getVF (0, leng));
                LineConnection lc = new LineConnection ();
                lc.setColor (Color.black);
                sys.connect (obj2, fix2, lc);
                LabeledObject harmonicLabel = new LabeledObject (sys, Util.getVF (0, -leng * 1.02), parent.getResourceString ("harmonicOsc"));
                // Ends the animation at wd, the time span the curves were solved for.
                PhysEvent fin = new PhysEvent () {
                    public void evalute () {
                        if (sp.getCurrentTime () >= wd) stop ();
                    }
                };
                sc.addEvent (fin);
            }
        });
        return sc;		
    }
}
