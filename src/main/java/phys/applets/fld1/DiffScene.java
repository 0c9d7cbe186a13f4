/*
 * Drives particles in a shear flow whose horizontal speed depends on height, and supplies the
 * matching static field for plotting. initObjects scatters 100 balls over the square from -1 to 1,
 * and each ball gets a DiffFunc that moves its own position vector in place. DiffStatic gives the
 * same speed profile as a field.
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

public class DiffScene extends PhysSceneEx {

	DiffScene(double sscale, double soffset, BasicApplet prt){
		super(sscale, soffset, prt);
		setKey("Differential");
	}
		
	double initv = 0.4;
	
	class DiffFunc extends  VectorFunctionClass{

		double v;
		Vector2D pos;
		final RigidTimeProcessor sp=new RigidTimeProcessor(0.004,1.0);
		
		DiffFunc(double speed, Vector2D position){
			super(2);
			v=speed;
			pos=position;
		}
		
		public MathVector f(MathVector x) {
			// The factor 1-1/(2+y) is 0 at y=-1, 0.5 at y=0 and 2/3 at y=1, so lower balls drift
			// more slowly. The argument x is ignored.
			double s=pos.x+sp.getDt()*v
			*(1-1/(2+pos.y));
			if(s>1.0) s=s-2.0;
			pos.x=s;
			return pos;
		}
		
	}
	
	class DiffStatic extends VectorFunctionClass{
	
		DiffStatic(){
			super(2);
		}
		
		ScalarFunction sfx=new ScalarFunction(){

			public int getDimension() {
				return 2;
			}

			public double f(MathVector x) {
				// 5*initv is 2, so at y=0 the plotted arrow is (1, 0).
				return initv*5*(1-1/(2+x.v(1)));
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
		
		public MathVector f(MathVector x) {
			Vector2D tmp=new Vector2D();
			tmp.set(sfx.f(x),sfy.f(x));
			return tmp;
		}
		
	}
	
	protected VectorFunction getFunction() {
		return new DiffStatic();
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
	        Ball fx1=new Ball(this,new DiffFunc(initv,pos));
			fx1.setSize(6);
		}
	}

}
