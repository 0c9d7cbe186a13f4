/*
 * Sets up two spin demonstrations in tabs, with angle-versus-time curves computed once up front
 * and animated later. calc and calc2 integrate constant-torque equations into four angle
 * functions: braked disk and ring, and pushed rods turning about the center or an end. The
 * CustomVF classes turn each angle function into a moving point on a circle, and getScene and
 * getScene2 build the animated objects from those points. updateEquation recomputes the curves and
 * restarts the scene held in the shared scene field.
 */
package phys.applets.moment;

import ccs.comp.BufferedCanvas;
import ccs.comp.TabPanel;
import ccs.comp.ngraph.PlotContext2D;
import ccs.math.AFunction;
import ccs.math.MathVector;
import ccs.math.Vector2D;
import ccs.math.VectorFunction;
import ccs.math.VectorFunctionClass;
import ccs.math.difeq.DifEqSolver2;
import ccs.math.difeq.DifEquation2;
import ccs.math.difeq.VariableSet;
import ccs.phys.anm.Ball;
import ccs.phys.anm.FlexibleTimeProcessor;
import ccs.phys.anm.LabeledObject;
import ccs.phys.anm.PhysEvent;
import ccs.phys.anm.PhysInitializer;
import ccs.phys.anm.PhysObject2d;
import ccs.phys.anm.PhysScene2d;
import ccs.phys.anm.PhysSystem;
import ccs.phys.anm.RodConnection;
import ccs.phys.anm.Util;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Panel;

import phys.AnimeApplet;
import phys.Coefficient;

public class Moment extends AnimeApplet {
    
    protected TabPanel tabs;
    
    /**
     * The angle functions must exist before the tabs are built, because the scene initializers
     * read fdisk, fring, fcenter and fedge when they create their objects.
     */
    public void init () {
        calc ();
        calc2 ();
        tabs = new TabPanel ();
        tabs.add (extraFace (), getResourceString ("rod"));
        tabs.add (animeFace (), getResourceString ("disk&ring"));
        add ("Center", tabs);
    }
    
    /**
     * Builds the rod tab and stores its scene in the inherited scene field, which updateEquation
     * later stops and resets. The canvas is fixed at 400 by 400 and centered by a FlowLayout.
     */
    protected Panel extraFace () {
        Panel sub = new Panel (new BorderLayout ());
        scene = getScene2 ();
        Panel ctrler = scene.getController ();
        sub.add ("North", ctrler);
        Dimension d = new Dimension (400, 400);
        BufferedCanvas canvas = scene.getCanvas (d.width, d.height);
        customizeBackground (canvas, "Simulation_BGImage");
        Panel pc = new Panel (new FlowLayout (FlowLayout.CENTER));
        pc.add (canvas);
        sub.add ("Center", pc);
        scene.reset ();
        return sub;
    }

    
    /**
     * Returns null, so no coefficient controls are registered; registData below adds nothing to
     * the plot layer.
     */
    protected Coefficient[] registCtrls () {
        return null;
    }

    protected void registData (PlotContext2D layer) {
    }
    
    /**
     * Both solver runs are redone before the reset so that objects rebuilt on reset follow the
     * fresh angle functions.
     */
    protected void updateEquation (PlotContext2D layer) {
        calc ();
        calc2 ();
        scene.stop ();
        scene.reset ();
    }

    /**
     * Brake parameters for the disk and ring: braking starts at ttime, tN is the braking torque,
     * tMax ends the run, and initw is the starting spin shared by both bodies.
     */
    double ttime = 3;
    double tN = 1;
    double tMax = 14;
    double I1 = 1, I2 = 2, initw = 3.5;
    AFunction fdisk, fring;
    
    /**
     * Angular acceleration under a brake: zero before ttime, then -tN/cI until the spin is used
     * up. With initw 3.5, the disk (I1 = 1) slows by 1 per second and stops at t = 6.5. The ring
     * (I2 = 2) slows by 0.5 and stops at t = 10, both before tMax = 14.
     */
    class Equation extends DifEquation2 {
        double cI;

        Equation (double i) {
            cI = i;
        }

        public double ddf (VariableSet state) {
            if (ttime < state.x) {
                // Once the spin reaches zero it is clamped to 0 in the solver state and the wheel
                // stays at rest, so it never turns backward.
                if (state.dy <= 0) {
                    state.dy = 0;
                    return 0;
                } else return -tN / cI;
            } else {
                return 0;
            }
        }
    }
    
    
    /**
     * Solves the braked equation twice from time 0, angle 0 and spin initw, and keeps the first
     * returned function of each run as the angle over time.
     */
    protected void calc () {
        DifEqSolver2 eng = new DifEqSolver2 ();
        VariableSet init = new VariableSet (0, 0, initw);
        AFunction[] s = eng.solve (new Equation (I1), init, tMax);
        fdisk = s[0];
        // The start state is set back before the second run so the ring starts from exactly the
        // same conditions as the disk.
        init.set (0, 0, initw);
        s = eng.solve (new Equation (I2), init, tMax);
        fring = s[0];

    }
    
    
    /**
     * Maps a time to a point on a circle of radius rt around pos, at angle theta(t) plus a fixed
     * offset alpha. For example, with rt 0.25, alpha 2π/3 and theta 0, the offset from pos is
     * about (-0.125, 0.217).
     */
    class CustomVF extends VectorFunctionClass {
        double rt;
        double alpha;
        MathVector pos;
        AFunction theta;
        
        CustomVF (AFunction func, double rt, MathVector p, double angle) {
            super (2);
            theta = func;
            this.rt = rt;
            pos = p;
            alpha = angle;
        }
        
        public MathVector f (MathVector arg) {
            Vector2D v = new Vector2D ();
            v.x = rt * Math.cos (theta.f (arg.v (0)) + alpha);
            v.y = rt * Math.sin (theta.f (arg.v (0)) + alpha);
            v.adds (pos);
            return v;
        }
    }

    VectorFunction translate (AFunction func, double r, MathVector c, double a) {
        return new CustomVF (func, r, c, a);
    }


    /**
     * Builds the disk and ring scene. Positions come from fdisk and fring, so calc must already
     * have run when the initializer executes.
     */
    protected PhysScene2d getScene () {
        final double tscale = 0.4;
        final double diskOff = -1.2;
        final double ringOff = 1.2;
        double tlong = 0.5;
        /////////////////////////// Disk & Ring system /////////////////////////
        int div = 24;
        FlexibleTimeProcessor sp = new FlexibleTimeProcessor ();
        final PhysScene2d sc = new PhysScene2d (sp);
        sc.setInitializer (new PhysInitializer () {
            public void init (PhysSystem sys) {
                sc.setSizeScale (tscale);
                PhysObject2d labels = new LabeledObject (sys, Util
                        .getVF (diskOff, 1.2), getResourceString ("disk"));
                Vector2D pos;
                pos = new Vector2D (diskOff, 0);
                Ball disk = new Ball (sys, Util.getVF (diskOff, 0));
                disk.setSize (80);
                Ball fx1;
                // Three white markers sit 120 degrees apart at radius 0.25 on the disk, so its
                // turning is visible.
                for (int i = 0; i < 3; ++i) {
                    fx1 = new Ball (sys, translate (fdisk, 0.25, pos, 2 * Math.PI * i / 3));
                    fx1.setSize (6);
                    fx1.setColor (Color.white);
                }
                labels = new LabeledObject (sys, Util.getVF (ringOff, 1.2), 
                                            getResourceString ("ring"));
                pos = new Vector2D (ringOff, 0);
                // The ring is drawn as 24 balls at radius 0.5. Every eighth one (i = 0, 8, 16) is
                // orange, giving three markers like the disk's.
                for (int i = 0; i < div; ++i) {
                    fx1 = new Ball (sys, translate (fring, 0.5, pos, 2 * Math.PI * i / div));
                    fx1.setSize (8);
                    if (i % (div / 3) == 0) {    
                        fx1.setColor (Color.orange);
                    }
                }

                // Stops the animation once the clock reaches tMax, the span covered by the solved
                // functions.
                PhysEvent fin = new PhysEvent () {
                    public void evalute () {
                        if (sp.getCurrentTime () >= tMax) {
                            stop ();
                        }
                    }
                };
                sc.addEvent (fin);
                // At the brake time this puts a red "Break!" label at the origin and then removes
                // itself, so the label is added only once.
                PhysEvent ebreak = new PhysEvent () {
                    public void evalute () {
                        if (sp.getCurrentTime () >= ttime) {
                            LabeledObject breakLabel = new LabeledObject (sc, Util.getVF (0, 0), "Break!");
                            breakLabel.setColor (Color.red);
                            sc.removeEvent (this);
                        }
                    }
                };
                sc.addEvent (ebreak);
            }
        });

        return sc;
    }
    

    /**
     * Push parameters for the rods: torque tN2 acts until ttime2, tMax2 ends the run, and I12 and
     * I22 are the moments of inertia about the center and about the end.
     */
    double ttime2 = 0.5;
    double tN2 = 5;
    double tMax2 = 10;
    double I12 = 1, I22 = 4;
    AFunction fcenter, fedge;
    
    /**
     * Angular acceleration tN2/cI while time is before ttime2, and zero after, so the rod coasts.
     * After 0.5 s the center rod (I = 1) spins at 2.5 and the end rod (I = 4) at 0.625.
     */
    class Equation2 extends DifEquation2 {
        double cI;

        Equation2 (double i) {
            cI = i;
        }
        
        public double ddf (VariableSet state) {
            if (ttime2 > state.x) {
                return tN2 / cI;
            } else {
                return 0;
            }
        }
    }

    /**
     * Both rod runs start at rest and angle 0; the start state is set again before the second
     * solve.
     */
    void calc2 () {
        DifEqSolver2 eng = new DifEqSolver2 ();
        VariableSet init = new VariableSet (0, 0, 0);
        AFunction[] s = eng.solve (new Equation2 (I12), init, tMax2);
        fcenter = s[0];
        init.set (0, 0, 0);
        s = eng.solve (new Equation2 (I22), init, tMax2);
        fedge = s[0];
    }
    
    /**
     * Same circle mapping as CustomVF but without an angle offset. A negative rt places the point
     * on the opposite side of pos.
     */
    class CustomVF2 extends VectorFunctionClass {
        double rt;
        Vector2D pos;
        AFunction theta;
        
        CustomVF2 (AFunction func, double rt, Vector2D p) {
            super (2);
            theta = func;
            this.rt = rt;
            pos = p;
        }
        
        public MathVector f (MathVector arg) {
            Vector2D v = new Vector2D ();
            v.x = rt * Math.cos (theta.f (arg.v (0)));
            v.y = rt * Math.sin (theta.f (arg.v (0)));
            v.adds (pos);
            return v;
        }
    }

    VectorFunction translate2 (AFunction func, double r, Vector2D c) {
        return new CustomVF2 (func, r, c);
    }
    
    protected PhysScene2d getScene2 () {
        final double tscale = 0.4;
        final double centerOff = -1.2;
        final double edgeOff = 1.2;
        double tlong = 0.5;
        /////////////////////////// Rod system /////////////////////////
        FlexibleTimeProcessor sp2 = new FlexibleTimeProcessor ();
        PhysScene2d sc = new PhysScene2d (sp2);
        sc.setInitializer (new PhysInitializer () {
            public void init (PhysSystem sys) {
                sc.setSizeScale (tscale);
                PhysObject2d labels = new LabeledObject (sys, Util
                        .getVF (centerOff, 1.2), getResourceString ("aroundCenter"));
                Vector2D pos;
                pos = new Vector2D (centerOff, 0);
                PhysObject2d fx1 = new PhysObject2d (sys, translate2 (fcenter, 0.5, pos));
                // Radius -0.5 gives the far end of the same rod, so fx1 and fx2 stay diametrically
                // opposite around the red pivot.
                PhysObject2d fx2 = new PhysObject2d (sys, translate2 (fcenter, -0.5, pos));
                Ball bl = new Ball (sys, Util.getVF (centerOff, 0), Color.red);
                bl.setSize (4);
                sys.connect (fx1, fx2, new RodConnection (Color.black));

                labels = new LabeledObject (sys, Util.getVF (edgeOff, 1.2), 
                                            getResourceString ("aroundEdge"));
                // The end-pivoted rod has one moving end at radius 1, tied to a fixed red pivot
                // ball at edgeOff.
                pos = new Vector2D ();
                pos.set (edgeOff, 0);
                fx1 =  new PhysObject2d (sys, translate2 (fedge, 1, pos));
                bl = new Ball (sys, Util.getVF (edgeOff, 0), Color.red);
                bl.setSize (4);
                sys.connect (fx1, bl, new RodConnection (Color.black));

                // The rod run ends at its own clock's tMax2.
                PhysEvent fin = new PhysEvent () {
                    public void evalute () {
                        if (sp2.getCurrentTime () >= tMax2) {
                            sc.stop ();
                        }
                    }
                };
                sc.addEvent (fin);
            }
        });

        return sc;
    }
}
