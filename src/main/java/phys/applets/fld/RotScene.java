/*
 * Simulates a rigid rotation field. RotStatic converts each point to polar form (r, θ) and returns
 * 1.5·r·(-sin θ, cos θ), which equals (-1.5·y, 1.5·x). The animation is not stepped. Instead,
 * RotFunc computes each ball's position in closed form from the time and its own radius, angular
 * rate and phase. MyInitializer creates div·cs balls, with div evenly spaced starting angles and
 * cs random radii per angle.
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

import phys.BasicApplet;

public class RotScene extends PhysSceneEx {

  
  RotScene (double sizeX, double sizeY, BasicApplet applet) {
    super (sizeX, sizeY, applet);
    setKey("rotation");
  }
  
  double initw = 0.3;

  
  class RotFunc extends VectorFunctionClass {
    double r;
    double w;
    double t;
    Vector2D tmp = new Vector2D();

    RotFunc(double radius, double omega, double phase) {
      super(2);
      r = radius;
      w = omega;
      t = phase;
    }

    public MathVector f(MathVector point) {
      // point.v(0) is taken as the time, so the position follows directly from r, w and the phase,
      // without accumulating error. The shared tmp vector is overwritten on each call.
      double wt = point.v(0)*w + t;
      tmp.x = r*Math.cos(wt);
      tmp.y = r*Math.sin(wt);
      return tmp;

    }
  }

  class RotStatic extends VectorFunctionClass {
    RotStatic() {
      super(2);
    }

    ScalarFunction sfx = new ScalarFunction() {
      public int getDimension() { return 2; }

      public double f(MathVector point) {
        Vector2D p = translate(point);
        // p.x is the radius and p.y is the angle, so sin(-θ) = -sin θ gives an x component of
        // -1.5·r·sin θ.
        return p.x*Math.sin(-p.y)*1.5;
      }
    };
    ScalarFunction sfy = new ScalarFunction() {
      public int getDimension() { return 2; }

      public double f(MathVector point) {
        Vector2D p = translate(point);
        return p.x*Math.cos(p.y)*1.5;
      }
    };

    // cartesian to polar (radius, angle)
    protected Vector2D translate(MathVector xy) {
      Vector2D pa = new Vector2D();
      // Math.atan returns angles in [-π/2, π/2], so π is added when x < 0 to cover the left
      // half-plane. For example, (-1, 1) gives atan(-1) = -π/4, which becomes 3π/4.
      pa.set(xy.getLength(), Math.atan(xy.v(1)/xy.v(0)));
      if (xy.v(0) < 0) {
        pa.y = Math.PI+pa.v(1);
      }
      return pa;
    }
    
    public MathVector f(MathVector point) {
      Vector2D tmp = new Vector2D();
      tmp.set(sfx.f(point), sfy.f(point));
      return tmp;
    }
  }

  protected VectorFunction getFunction() {
    return new RotStatic();
  }

  double tscale = 1.;
  double tlong = 1.;
  /**
   * With div = 24 and cs = 3, the scene creates 72 balls in total.
   */
  int div = 24;
  int cs = 3;

  protected PhysScene2d getSceneEx() {
    final FlexibleTimeProcessor sp = new FlexibleTimeProcessor();
    PhysScene2d sc = new PhysScene2d(sp);
    sc.setOffset(0,0);

    sc.setInitializer(new MyInitializer(this,sc));

    return sc;    
  }

  protected VectorFunction getFunctionAnime(
                          double radius, double omega, double phase) {
    return new RotFunc(radius, omega, phase);
  }

  public class MyInitializer implements PhysInitializer {
    PhysScene2d tmp_sc;
    RotScene parent;

    MyInitializer(RotScene p, PhysScene2d sc) {
      tmp_sc = sc;
      parent = p;
    }

    public void init(PhysSystem sys) {
      for (int i=0; i<div; i++) { // rotation
        for (int j=0; j<cs; j++) { // toroidal
          // With tlong = 1, r = 1 - u² for u in [0, 1), so r lies in (0, 1] and is weighted toward
          // the outer edge.
          double r = 1.-Math.pow(tlong*Math.random(),2); // random
          Ball fx1 = new Ball (sys, getFunctionAnime(
                       r+0.01, initw/r, Math.PI*2*i/div));
          fx1.setSize(6);
        }
      }
    }

  }


}
