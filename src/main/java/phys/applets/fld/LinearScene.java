/*
 * Simulates a uniform flow along x. LinearStatic returns the constant (initv·0.5, 0) at every
 * point for the arrow plot. LinearFunc advances one particle by dt·v in x per call and wraps it
 * around at the right edge, while y stays fixed. MyInitializer places div balls uniformly in
 * [-1,1)², and each ball owns its LinearFunc with speed initv.
 */
package phys.applets.fld;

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

public class LinearScene extends PhysSceneEx {

  
  LinearScene (double sizeX, double sizeY, BasicApplet applet) {
    super (sizeX, sizeY, applet);
    setKey("linear");
  }
  
  double initv = 2.;

  
  class LinearFunc extends VectorFunctionClass {
    double v;
    Vector2D pos;
    final RigidTimeProcessor sp = new RigidTimeProcessor(0.004, 1);

    LinearFunc(double speed, Vector2D position) {
      super(2);
      v = speed;
      // The position vector is stored by reference and changed in place on every call.
      pos = position;
    }

    public MathVector f(MathVector point) {
      
      // With v = 2, each call moves the particle by 2·dt.
      double s = pos.x + sp.getDt()*v;
      // wrap around to the left edge
      if (s > 1) s -= 2.;
      pos.x = s;
      return pos;
    }
  }

  class LinearStatic extends VectorFunctionClass {
    LinearStatic() {
      super(2);
    }

    ScalarFunction sfx = new ScalarFunction() {
      public int getDimension() { return 2; }

      public double f(MathVector point) {
        return initv*0.5;
      }
    };
    ScalarFunction sfy = new ScalarFunction() {
      public int getDimension() { return 2; }

      public double f(MathVector point) {
        return 0;
      }
    };
    /**
     * One vector is reused for every call, so each call to f overwrites the value the previous
     * call returned.
     */
    Vector2D tmp = new Vector2D();

    public MathVector f(MathVector point) {
      tmp.set(sfx.f(point), sfy.f(point));
      return tmp;
    }
  }

  protected VectorFunction getFunction() {
    return new LinearStatic();
  }
  
  double tscale = 1.;
  double tlong = 1.;
  int div = 100;

  protected VectorFunction getFunctionAnime(double speed, Vector2D position) {
    return new LinearFunc(speed,position);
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
    LinearScene parent;

    public MyInitializer(LinearScene p, PhysScene2d sc) {
      tmp_sc = sc;
      parent = p;
    }

    public void init(PhysSystem sys) {
      for (int i=0; i<div; i++) {
        Vector2D pos = new Vector2D();
        pos.set((Math.random()-0.5)*2, (Math.random()-0.5)*2);
        Ball fx1 = new Ball (sys, getFunctionAnime(initv,pos));
        fx1.setSize(6);
      }
    }

  }
}
