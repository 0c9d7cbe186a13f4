/*
 * Simulates a shear flow whose x speed grows with y. It is shown both as a static arrow field and
 * as drifting particles. DiffStatic gives the field initv·0.5·(1 − 1/(2+y)) in x and zero in y.
 * DiffFunc moves one particle per call by dt·v·(1 − 1/(2+y)) in x and wraps it around at the right
 * edge. MyInitializer scatters div balls uniformly over [-1,1)², giving each ball its own DiffFunc
 * with speed initv.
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

public class DiffScene extends PhysSceneEx {

  DiffScene (double sizeX, double sizeY, BasicApplet applet) {
    super (sizeX, sizeY, applet);
    setKey("differential");
  }
  double initv = 3;
  
  class DiffFunc extends VectorFunctionClass {
    double v;
    Vector2D pos;

    /**
     * Each particle owns its own fixed-step time processor, and the step length used below comes
     * from its getDt().
     */
    final RigidTimeProcessor sp = new RigidTimeProcessor(0.004, 1);

    DiffFunc(double speed, Vector2D position) {
      super(2);
      v = speed;
      pos = position;
    }

    public MathVector f(MathVector point) {
      
      // The speed factor depends only on y. At y = -1 it is 0, so the particle does not move. At y
      // = 0 it is 0.5, so with v = 3 the particle advances 1.5·dt. At y = 1 it is 2/3, so the
      // particle advances 2·dt.
      double s = pos.x + sp.getDt()*v*(1.-1./(2+pos.y));
      // wrap around to the left edge
      if (s > 1) s -= 2.;
      // The Vector2D passed in is updated in place and returned as the same object, and y never
      // changes.
      pos.x = s;
      return pos;
    }
  }

  class DiffStatic extends VectorFunctionClass {
    DiffStatic() {
      super(2);
    }

    ScalarFunction sfx = new ScalarFunction() {
      public int getDimension() { return 2; }

      public double f(MathVector point) {
        // This is half the particle speed formula with v = initv. For example, at y = 0 it gives
        // 3·0.5·0.5 = 0.75.
        return initv*0.5*(1-1/(2+point.v(1)));
      }
    };
    
    ScalarFunction sfy = new ScalarFunction() {
      public int getDimension() { return 2; }

      public double f(MathVector point) {
        return 0.0;
      }
    };

    /**
     * A new vector is allocated on each call, so returned values are never overwritten later.
     */
    public MathVector f(MathVector point) {
      Vector2D tmp = new Vector2D();
      tmp.set(sfx.f(point), sfy.f(point));
      return tmp;
    }
  }

  protected VectorFunction getFunction() {
    return new DiffStatic();
  }

  double tscale = 1.;
  double tlong = 1.;
  int div = 100;

  protected VectorFunction getFunctionAnime(double speed, Vector2D position) {
    return new DiffFunc(speed,position);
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
    DiffScene parent;

    MyInitializer(DiffScene p, PhysScene2d sc) {
      tmp_sc = sc;
      parent = p;
    }

    public void init(PhysSystem sys) {
      for (int i=0; i<div; i++) {
        Vector2D pos = new Vector2D();
        // Each coordinate is uniform in [-1, 1).
        pos.set((Math.random()-0.5)*2, (Math.random()-0.5)*2);
        Ball fx1 = new Ball (sys, getFunctionAnime(initv,pos));
        fx1.setSize(6);
      }
    }

  }



}
