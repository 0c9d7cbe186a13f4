/*
 * Runs 72 balls on circles around the origin, and supplies a rigid-rotation field for plotting.
 * initObjects uses 24 evenly spaced starting angles, with 3 balls at random radii for each. Each
 * RotFunc computes its position directly from the argument's first component rather than stepping
 * it. RotStatic builds the field through a polar conversion.
 */
package phys.applets.fld1;

import ccs.math.MathVector;
import ccs.math.ScalarFunction;
import ccs.math.Vector2D;
import ccs.math.VectorFunction;
import ccs.math.VectorFunctionClass;
import ccs.phys.anm.Ball;

import phys.BasicApplet;

public class RotScene extends PhysSceneEx {

	RotScene(double sscale, double soffset, 
			BasicApplet prt){
		super(sscale, soffset, prt);
		setKey("rot");
	}
	
	double initw = 0.3;
	
	class RotFunc extends  VectorFunctionClass{

		double r;
		double w;
		double t;
		
		RotFunc(double rr, double ww, double tt){
			super(2);
			r=rr;
			w=ww;
			t=tt;
		}
		
		Vector2D tmp=new Vector2D();
		
		public MathVector f(MathVector x) {
			double wt=x.v(0)*w+t;
			tmp.x=r*Math.cos(wt);
			tmp.y=r*Math.sin(wt);
			return tmp;
		}
		
	}
	
	class RotStatic extends VectorFunctionClass{
	
		RotStatic(){
			super(2);
		}
		
		ScalarFunction sfx=new ScalarFunction(){

			public int getDimension() {
				return 2;
			}

			public double f(MathVector x) {
				Vector2D p=translate(x);
				// With angle θ, 1.5ρ·sin(-θ) equals -1.5y and sfy's 1.5ρ·cosθ equals 1.5x, so the
				// point (1,0) maps to (0,1.5), a counterclockwise rotation.
				return p.x*Math.sin(-p.y) *1.5;
			}
			
		};
		
		ScalarFunction sfy=new ScalarFunction(){

			public int getDimension() {
				return 2;
			}

			public double f(MathVector x) {
				Vector2D p=translate(x);
				return p.x*Math.cos(p.y) *1.5;
			}
		};
	
		Vector2D pa=new Vector2D();
		
		// converts (x, y) to polar coordinates (r, angle)
		protected Vector2D translate(MathVector xy){
			pa.set(xy.getLength(),
				Math.atan(xy.v(1)/xy.v(0)));
			if(xy.v(0)<0){
				pa.y=Math.PI+pa.v(1);
			}
			return pa;
		}
		
		public MathVector f(MathVector x) {
			Vector2D tmp=new Vector2D();
			tmp.set(sfx.f(x),sfy.f(x));
			return tmp;
		}
		
	}
	
	protected VectorFunction getFunction() {
		return new RotStatic();
	}

	double tscale=1.0;
	double tlong=1.0;
	int div=24;
	int cs=3;

	public void initObjects(){
	
	    setSizeScale(tscale);

	    for(int i=0;i<div;i++){
	        for(int j=0;j<cs;j++){
		        // r = 1-u² with u in [0,1) stays in (0,1]. The angular rate initw/r keeps the
		        // speed near 0.3 at every radius; for example, r=0.5 gives w=0.6.
		        double r=1-Math.pow(tlong*Math.random(),2);
		        Ball fx1=new Ball(this,new RotFunc(r+0.01,initw/r,2*Math.PI*i/div));
				fx1.setSize(6);
			}
		}
	}

}
