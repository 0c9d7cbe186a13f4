/*
 * Moves 100 particles at one uniform speed along x, and supplies the matching constant field for
 * plotting. initObjects scatters them over the square from -1 to 1. Each LinearFunc advances its
 * own position by the processor's time step times 0.2, and wraps back by 2 once x passes 1.
 */
package phys.applets.fld1;

import ccs.math.MathVector;
import ccs.math.ScalarFunction;
import ccs.math.Vector2D;
import ccs.math.VectorFunction;
import ccs.math.VectorFunctionClass;
import ccs.phys.anm.Ball;
import ccs.phys.anm.RigidTimeProcessor;

import phys.BasicApplet;

public class LinearScene extends PhysSceneEx {

	LinearScene(double sscale, double soffset, BasicApplet prt){
		super(sscale, soffset, prt);
		setKey("linear");
	}
		
	double initv = 0.2;
	
	class LinearFunc extends  VectorFunctionClass{

		double v;
		Vector2D pos;
		final RigidTimeProcessor sp=new RigidTimeProcessor(0.004,1.0);
		
		LinearFunc(double speed, Vector2D position){
			super(2);
			v=speed;
			pos=position;
		}
		
		public MathVector f(MathVector x) {
			double s=pos.x+sp.getDt()*v;
			// Wrapping by 2 makes a ball re-enter from the left: x=1.0008 becomes -0.9992, so
			// every ball stays inside -1..1.
			if(s>1.0) s=s-2.0;
			pos.x=s;
			return pos;
		}
		
	}
	
	class LinearStatic extends VectorFunctionClass{
	
		LinearStatic(){
			super(2);
		}
		
		ScalarFunction sfx=new ScalarFunction(){

			public int getDimension() {
				return 2;
			}

			public double f(MathVector x) {
				// initv*5 is 1.0, so the arrow is (1, 0) everywhere.
				return initv*5;
			}
			
		};
		
		ScalarFunction sfy=new ScalarFunction(){

			public int getDimension() {
				return 2;
			}

			public double f(MathVector x) {
				return 0;
			}
		};
	
		/**
		 * One buffer is reused, so each call overwrites the vector returned by the previous call.
		 */
		Vector2D tmp=new Vector2D();
		
		public MathVector f(MathVector x) {
			tmp.set(sfx.f(x),sfy.f(x));
			return tmp;
		}
		
	}
	
	protected VectorFunction getFunction() {
		return new LinearStatic();
	}

	double tscale=1.0;
	double tlong=1.0;
	int div=100;

	public void initObjects(){
	
	    setSizeScale(tscale);

	    for(int i=0;i<div;i++){

			Vector2D pos=new Vector2D();
			pos.set(
					(Math.random()-0.5)*2,
					(Math.random()-0.5)*2
					);
	        Ball fx1=new Ball(this,new LinearFunc(initv,pos));
			fx1.setSize(6);
		}
	}

}
