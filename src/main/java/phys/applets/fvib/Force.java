/*
 * Compares a free harmonic oscillator with a damped, driven one by solving both equations
 * numerically and plotting their y(t) curves over the "time" span. calc() turns the coefficients
 * into two solution functions, pushes them into the plot data once registData has created it, and
 * builds the static path vf1 that the animated ball follows. The scene built by getScene reads vf1
 * when it initializes, so calc must run before the scene starts, and updateEquation re-runs calc
 * and then stops and resets the scene so the new path is picked up. cwd is static and shared by
 * the plot range and the animation's stop event.
 */
package phys.applets.fvib;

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
import phys.Coefficient;

public class Force extends AnimeApplet {

    /**
     * Only w0, Ex w, Ex F, k and time are returned by registCtrls, so m and init y always keep
     * their defaults of 1.
     */
    Coefficient
	cm = new Coefficient("m", 1),
	ck = new Coefficient("k", 0.2),
	cw = new Coefficient("Ex w", 0.8),
	cw0 = new Coefficient("w0", 1.0),
	cit = new Coefficient("init y", 1),
	cX = new Coefficient("Ex F", 0.2);

    /**
     * Static so the anonymous stop event in getScene and the plot range read the same span.
     */
    static Coefficient cwd = new Coefficient("time", 60);

    FunctionData2D sdata, tdata;//data
    AFunction sfunc, tfunc;//vibration
    /**
     * Static path for the animated ball, with x fixed at 0 and y given by the forced solution;
     * rebuilt on every calc().
     */
    static VectorFunction vf1;//animation

    @Override
    protected Coefficient[] registCtrls() {
	Coefficient[] cs = { cw0, cw, cX, ck, cwd};
	return cs;
    }

    @Override
    protected void calc() {
	// The same solver is used for both equations, so the two curves are computed with the same
	// settings.
	double prec = 0.02;
	DifEqMethod method = new MRungeKutta2(prec);
	DifEqSolver2 eng = new DifEqSolver2(method);

	// Starts from the values (0, init y, 0); with the defaults both curves begin at y = 1.
	VariableSet init = new VariableSet(0, cit.getValue(), 0);
	AFunction[] fs = eng.solve(new SingleVibrationEquation(cw0.getValue()),
				   init, cwd.getValue());
	// Only the first returned function is kept and plotted.
	sfunc = fs[0];
	// sdata is null on the first calc() if registData has not run yet; registData then builds it
	// from sfunc.
	if (sdata != null) {
	    sdata.setFunction(sfunc);
	}

	// Resets the shared VariableSet so the second solve begins from the same values, whatever the
	// first solve left in it.
	init.set(0, cit.getValue(), 0);
	fs = eng.solve(new ForceVibrationEquation(cw.getValue(),
						  cw0.getValue(),
						  cX.getValue(),
						  cm.getValue(),
						  ck.getValue()),
		       init, cwd.getValue());
	tfunc = fs[0];
	if (tdata != null) {
	    tdata.setFunction(tfunc);
	}

	// Must follow the solve because it wraps the just-computed tfunc.
	vf1 = Util.getVF(Util.getF(0), tfunc);
    }

    /**
     * Undamped free oscillation y'' = -w0² y.
     */
    class SingleVibrationEquation extends DifEquation2 {
	double tw0;//res freq ^2
	SingleVibrationEquation(double tw0) {
	    super();
	    // Stores w0 squared, e.g. w0 = 0.8 gives 0.64.
	    this.tw0 = tw0 * tw0;
	}
	public double ddf(VariableSet vars) {
	    return -tw0 * vars.y;
	}
    }

    /**
     * Damped driven oscillation y'' = -w0² y + (F/m) sin(w t) - 2k y'.
     */
    class ForceVibrationEquation extends DifEquation2 {
	
	double tw0;//res freq ^2
	double tw, tX, tm, tk;//ext freq, force, mass, damping

	ForceVibrationEquation(double tw, double tw0, double tX, double tm,
			       double tk) {
	    this.tw0 = tw0 * tw0;
	    this.tw = tw; this.tX = tX; this.tm = tm; this.tk = tk;
	}
	    
	public double ddf(VariableSet vars) {
	    // With the defaults (w0 1, F 0.2, m 1, k 0.2) at t = 0, y = 1, y' = 0 this gives -1 + 0 -
	    // 0 = -1.
	    return -tw0*vars.y + tX/tm*Math.sin(tw*vars.x) - 2*tk*vars.dy;
	}
    }

    protected void registData(PlotContext2D layer) {
	layer.getAxisX().setLabel(getResourceString("time") + " (sec)");
	layer.getAxisY().setLabel("y (m)");
	// The x range follows the "time" coefficient, matching the span passed to the solver.
	layer.setDefaultDataRange(0, cwd.getValue());
	sdata = new FunctionData2D(sfunc);
	sdata.setDataName(getResourceString("harmonicOsc"));
	tdata = new FunctionData2D(tfunc);
	tdata.setDataName(getResourceString("forcedOsc"));
	Plotter pl;
	pl = new LinePlotter(sdata);
	((LinePlotter)pl).setColor(Color.lightGray);
	layer.addPlotter(pl);
	pl = new LinePlotter(tdata);
	layer.addPlotter(pl);
    }
    
    protected void updateEquation(PlotContext2D layer) {
	calc();
	layer.setDefaultDataRange(0, cwd.getValue());
	layer.updatePlotter();
	// Stopping and resetting makes the initializer run again, so the ball uses the new vf1.
	scene.stop();
	scene.reset();
    }

	
    @Override
    protected PhysScene2d getScene() {
	FlexibleTimeProcessor sp = new FlexibleTimeProcessor();
	PhysScene2d sc = new PhysScene2d(sp);
	// Animation time runs at twice the rate set by the time processor's base clock.
	sp.setTimeScale(2.0);
	sc.setSizeScale(0.8);
	sc.setInitializer(new PhysInitializer() {
		public void init(PhysSystem sys) {
		    // Two fixed points joined by a black line, a horizontal reference from x = -0.5 to
		    // 0.5.
		    PhysObject2d g1 = new PhysObject2d(sys, Util.getVF(-.5,0));
		    PhysObject2d g2 = new PhysObject2d(sys, Util.getVF(0.5,0));
		    sys.connect(g1, g2, new LineConnection(Color.black));
		    // The ball moves along vf1 and hangs by a spring from the fixed point (0, 1.2).
		    Ball obj1 = new Ball(sys, vf1);
		    PhysObject2d fix1 = new PhysObject2d(sys, Util.getVF(0,1.2));
		    sys.connect(obj1, fix1, new SpringConnection());
		    PhysEvent fin = new PhysEvent() {
			    public void evalute() {
				// Stops the applet once the animation clock passes the plotted span.
				if (sp.getCurrentTime() > cwd.getValue()) {
				    Force.this.stop();
				}
			    }
			};
		    sys.addEvent(fin);
		}});
	return sc;
    }
}
