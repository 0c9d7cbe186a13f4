/*
 * Simulates an outward radial flow, built from the gradient of a negated Gaussian bump. The
 * Statics view plots that gradient. DivFunc moves one particle per call by an Euler step along the
 * gradient. Once a particle leaves the unit circle, DivFunc pulls it back near the center.
 * MyInitializer places div balls uniformly in [-1,1)², and each ball owns its DivFunc.
 */
package phys.applets.fld;

import ccs.math.FunctionUtil;
import ccs.math.Gradient;
import ccs.math.MathVector;
import ccs.math.ScalarFunction;
import ccs.math.Vector2D;
import ccs.math.VectorFunction;
import ccs.math.VectorFunctionClass;
import ccs.phys.anm.Ball;
import ccs.phys.anm.FlexibleTimeProcessor;
import ccs.phys.anm.PhysInitializer;
import ccs.phys.anm.PhysScene2d;
import ccs.phys.anm.PhysSystem;
import ccs.phys.anm.RigidTimeProcessor;

import phys.BasicApplet;

/* field is gradient of potential */
public class DivScene extends PhysSceneEx {

  
  DivScene (double sizeX, double sizeY, BasicApplet applet) {
    super (sizeX, sizeY, applet);
    setKey("divergence");
  }
  
  double initv = 0.4;

  ScalarFunction gauss = new ScalarFunction() {
    public double f(MathVector point) {
      double distSq = point.getSquare();
      // The bump is 0.8·exp(-4·r²), so it equals 0.8 at the origin and falls to about 0.11 at r =
      // 1.
      return Math.exp(-distSq*4.)*0.8;
    }
    public int getDimension() { return 2; }
  };
  /**
   * Negating the bump makes the gradient point away from the origin. For example, at (0.5, 0) it
   * is about 6.4·0.5·e^-1 ≈ 1.18 outward.
   */
  VectorFunction poten = new Gradient(
      FunctionUtil.multiple(gauss, -1));
  

  class DivFunc extends VectorFunctionClass {
    MathVector pos;
    final RigidTimeProcessor sp = new RigidTimeProcessor(0.004, 1);

    DivFunc(MathVector p) {
      super(2);
      pos = p;
    }

    public MathVector f(MathVector point) {
      
      // This is an Euler step: pos += gradient(pos)·dt, applied in place to the caller's vector.
      pos.adds(poten.f(pos).mult(sp.getDt()));
      double s = pos.getLength();
      // respawn near the center once outside the unit circle
      if (s > 1) {
        // Scaling by a random factor in [0, 0.1) keeps the particle's direction but puts it within
        // 0.1 of the center. For example, a length of 1.02 becomes at most about 0.102.
        pos.mults(0.1*Math.random());
      }
      return pos;
    }
  }

  protected VectorFunction getFunction() {
    return poten;
  }
  
  double tscale = 1.;
  double tlong = 1.;
  int div = 100;

  protected VectorFunction getFunctionAnime(MathVector p) {
    return new DivFunc(p);
  }

  protected PhysScene2d getSceneEx() {
    final FlexibleTimeProcessor sp = new FlexibleTimeProcessor();
    PhysScene2d sc = new PhysScene2d(sp);
    sc.setOffset(0,0);

    sc.setInitializer(new MyInitializer(this,sc));

    return sc;    
  }

  public class MyInitializer implements PhysInitializer {
    PhysScene2d tmp_sc;
    DivScene parent;

    public MyInitializer(DivScene p, PhysScene2d sc) {
      tmp_sc = sc;
      parent = p;
    }

    public void init(PhysSystem sys) {
      for (int i=0; i<div; i++) {
        Vector2D pos = new Vector2D();
        pos.set((Math.random()-0.5)*2, (Math.random()-0.5)*2);
        Ball fx1 = new Ball (sys, getFunctionAnime(pos));
        fx1.setSize(6);
      }
    }

  }
}
