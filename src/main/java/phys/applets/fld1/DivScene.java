/*
 * Moves particles outward along the gradient of a negated Gaussian bump, and exposes that gradient
 * as the field to plot. Each DivFunc steps its own position by the field times the processor's
 * time step. getScene builds a separate scene with its own flexible-time processor, and its
 * initializer places 100 balls in the square from -0.35 to 0.35.
 */
package phys.applets.fld1;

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

public class DivScene extends PhysSceneEx {

	DivScene(double sscale, double soffset, BasicApplet prt){
		super(sscale, soffset, prt);
		setKey("Divergence");
	}
		
	double initv = 0.4;
	
	ScalarFunction gauss=new ScalarFunction(){
		public double f(MathVector x) {
			double rr=x.getSquare();
			return Math.exp(-rr*4.0)*0.8;
		}
		public int getDimension() {
			return 2;
		}
	};
	
	/**
	 * The gradient of -0.8·exp(-4r²) is 6.4·x·exp(-4r²), which points away from the origin; at
	 * radius 0.5 its length is about 1.18.
	 */
	VectorFunction poten = new Gradient(
			FunctionUtil.multiple(gauss, -1.0));
	
	
	class DivFunc extends VectorFunctionClass{

		MathVector pos;
		final RigidTimeProcessor sp=
			new RigidTimeProcessor(0.004,1.0);
		
		DivFunc(MathVector first){
			super(2);
			pos=first;
		}
		
		@Override
		public MathVector f(MathVector x) {
			
			MathVector v=poten.f(pos);
			// This is an explicit Euler step: the field vector is scaled by the step and added
			// into pos in place.
			pos.adds(v.mult(sp.getDt()));
			
			// particles leaving the unit circle are moved back near the origin
			double s=pos.getLength();
			if(s>1.0) pos.mults(0.1*Math.random());

			return pos;
		}

	}

	protected VectorFunction getFunction() {
		return poten;
	}

	public PhysScene2d getScene() {
		FlexibleTimeProcessor sp=new FlexibleTimeProcessor();
		PhysScene2d  sc=new PhysScene2d(sp);
	   	sc.setSizeScale(0.02);
	   	sc.setOffset(0,0.95);
   		final double tscale=1.0;
   		double tlong=1.0;
   		final int div=100;
	   	sc.setInitializer(new PhysInitializer(){

			public void init(PhysSystem sys) {
			    setSizeScale(tscale);
			    for(int i=0;i<div;i++){
					Vector2D pos=new Vector2D();
					pos.set(
							(Math.random()-0.5)*0.7,
							(Math.random()-0.5)*0.7
							);
			        Ball fx1=new Ball(sys,new DivFunc(pos));
					fx1.setSize(6);
				}
			}
			
   		});
		return sc;
	}

}
