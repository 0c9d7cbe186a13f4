/*
 * Compares an undamped harmonic oscillator with a damped one and shows the damped motion in two
 * animations. calc solves both equations over the chosen time span with a Runge-Kutta method,
 * stores the solutions for plotting and calls setAnimationFunction to build the motion functions.
 * The main scene moves a ball on a spring along the damped solution. A second "door" tab reads the
 * same solution as an angle and swings two mirrored rods. updateEquation refreshes the plot range
 * and plotters and resets the door scene as well.
 */
package phys.applets.dvib;

import ccs.comp.BufferedCanvas;
import ccs.comp.TabPanel;
import ccs.comp.ngraph.FunctionData2D;
import ccs.comp.ngraph.PlotContext2D;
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
import ccs.phys.anm.RodConnection;
import ccs.phys.anm.SpringConnection;
import ccs.phys.anm.Util;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Panel;

import phys.AnimeApplet;
import phys.Coefficient;

public class Decrease extends AnimeApplet {
	/**
	 * Static, so every instance shares the same control values.
	 */
	static Coefficient cm=new Coefficient("m", 1.0);
	static Coefficient ck=new Coefficient("k", 0.2);
	static Coefficient cit=new Coefficient("init y", 0.7);
	static Coefficient cw0=new Coefficient("w0", 0.8);
	static Coefficient cwd=new Coefficient("time", 40.0);  

    FunctionData2D sdata, tdata;
    AFunction sfunc, tfunc;
  
	protected Coefficient[] registCtrls(){
		Coefficient[] cs={cm, cw0, ck, cit, cwd};
		return cs;
	}
	
    protected void calc(){
    	// Step size passed to MRungeKutta2 for both solves.
    	double prec=0.02;
		DifEqMethod method=new MRungeKutta2(prec);
		DifEqSolver2 eng=new DifEqSolver2( method );
    	// Starts at time zero with the initial y from cit and zero velocity.
    	VariableSet init=new VariableSet(0, cit.getValue(), 0);
    	AFunction[] fs=eng.solve(  new SingleVibrationEquation(cw0.getValue()),
    	 init  , cwd.getValue() );
		sfunc=fs[0];
		if(sdata!=null) sdata.setFunction(sfunc);	
		
		// Reset before the second solve so the damped run starts from the same state.
		init.set(0, cit.getValue(), 0);
    	fs=eng.solve( new DecVibrationEquation(ck.getValue(), cw0.getValue(), cm.getValue()),
        	  init , cwd.getValue()  );
	    tfunc=fs[0];
	    if(tdata!=null) tdata.setFunction(tfunc);
        setAnimationFunction();
    }
  
    class SingleVibrationEquation extends DifEquation2 { // d^2y/dx^2 = - tw0 * y
		double tw0;
		/**
		 * Stores the square: w0 = 0.8 gives 0.64, so y'' = -0.64y.
		 */
		SingleVibrationEquation(double tw0) { this.tw0 = tw0*tw0; }
		public double ddf(VariableSet vs) { return -tw0*vs.y; }
    }
      
    class DecVibrationEquation extends DifEquation2 { //減衰振動を表す常微分方程式
		double tw0;
		double tk, tm;
		DecVibrationEquation(double tk, double tw0, double tm) { 
			this.tw0 = tw0*tw0; this.tk=tk; this.tm=tm; 
		}
		/**
		 * y'' + 2(k/m) y' + w0^2 y = 0, so the amplitude decays as e^(-k t/m). With k 0.2, m 1 and
		 * w0 0.8 it still oscillates, at sqrt(0.64-0.04), about 0.775 rad/s.
		 */
		public double ddf(VariableSet vs) { return -tw0*vs.y - 2*tk/tm*vs.dy; }
    }

	protected void registData(PlotContext2D layer){
		layer.getAxisX().setLabel( getResourceString("time")+" (sec)" );
		layer.getAxisY().setLabel( "y (m)" );
		layer.setDefaultDataRange(0, cwd.getValue());
		
		sdata=new FunctionData2D(sfunc);
		sdata.setDataName(getResourceString("harmonicOsc")) ;
		tdata=new FunctionData2D(tfunc);
		tdata.setDataName(getResourceString("dampedOsc")) ;
		LinePlotter pl = new LinePlotter(sdata);
		// The harmonic curve is light grey, so the damped curve stands out over it.
		pl.setColor(Color.lightGray);
		layer.addPlotter(pl); 
		pl = new LinePlotter(tdata); 
		layer.addPlotter(pl); 
	}
	
    protected PhysScene2d getScene(){
        final FlexibleTimeProcessor sp=new FlexibleTimeProcessor();
		PhysScene2d sc=new PhysScene2d(sp);
		// The animation clock runs at double speed.
		sp.setTimeScale(2);
		sc.setInitializer(
			new PhysInitializer(){
				public void init(final PhysSystem sys){
					PhysObject2d g1=new PhysObject2d(sys, Util.getVF( -0.5, 0.0 ));
					PhysObject2d g2=new PhysObject2d(sys, Util.getVF(  0.5, 0.0 ));
					sys.connect(g1,g2,new LineConnection(Color.black));
					// Follows vf1 (x = 0, y = damped solution), so calc must have set vf1 before
					// this initializer runs. The spring links the ball to a fixed point at (0, 1).
					Ball obj1=new Ball(sys, vf1);
					PhysObject2d fix1=new PhysObject2d(sys, Util.getVF(  0.0, 1.0 ));
					sys.connect(obj1, fix1, new SpringConnection());
					
					PhysEvent fin=new PhysEvent(){
						public void evalute(){
							// Ends the animation once the clock passes the chosen time span.
							if(sp.getCurrentTime()>cwd.getValue()) Decrease.this.stop();
						}
					};
				
					sys.addEvent(fin);
				}
			}
		);
			return sc;
	}
    
	/**
	 * leng is the rod length and sz half the gap between the two rod tips.
	 */
	static double leng=0.5;
	static double sz=0.01;
	static VectorFunction vf1, dr1, dr2;
	
	/**
	 * The door functions treat the damped solution θ(t) as an angle. The tip lies at x = -sz -
	 * leng(1 - cos θ), y = leng·sin θ, which is always leng away from the hinge at -sz - leng.
	 * With θ = 0.7: x ≈ -0.01 - 0.5·0.235 ≈ -0.128 and y ≈ 0.5·0.644 ≈ 0.322. The anonymous
	 * functions read tfunc on every call, so they follow the latest solution without being
	 * rebuilt.
	 */
	protected void setAnimationFunction(){
		vf1=Util.getVF(Util.getF(0.0), tfunc);
	    AFunction xf=new AFunction(){ 
	    	public double f(double t){ 
	    		return -sz-leng*( 1-Math.cos(Decrease.this.tfunc.f(t)) );
	    	}
		};
	    AFunction yf=new AFunction(){
	    	public double f(double t){ 
	    		return leng*Math.sin(Decrease.this.tfunc.f(t));
	    	}
	    };
	    dr1=Util.getVF(xf,yf);

	    // Mirror image for the right door, hinged at sz + leng.
	    xf=new AFunction(){ 
	    	public double f(double t){ 
	    		return sz+leng*( 1-Math.cos(Decrease.this.tfunc.f(t)) );
	    	}
		};
	    yf=new AFunction(){
	    	public double f(double t){ 
	    		return leng*Math.sin(Decrease.this.tfunc.f(t));
	    	}
	    };
	    dr2=Util.getVF(xf,yf);
	}
	
	protected PhysScene2d scene2;
	protected void extraFace(TabPanel tabs){
	    Panel sub=new Panel(new BorderLayout());
	    final FlexibleTimeProcessor sp2=new FlexibleTimeProcessor();
	    scene2=new PhysScene2d(sp2);
	    // The door clock runs at triple speed, independent of the main scene.
	    sp2.setTimeScale(3);
		scene2.setInitializer(
				new PhysInitializer(){
					public void init(final PhysSystem sys){
						Ball obj1=new Ball(sys, dr1, Color.black);
						Ball fix1=new Ball(sys, Util.getVF( -sz-leng, 0.0));
						sys.connect(obj1, fix1, new RodConnection(Color.red));
						Ball obj2=new Ball(sys, dr2, Color.black);
						Ball fix2=new Ball(sys, Util.getVF(  sz+leng, 0.0) );
						sys.connect(obj2, fix2, new RodConnection(Color.red));
						obj1.setSize(4);
						obj2.setSize(4);
						// Large balls mark the fixed hinges and small ones the moving tips.
						fix1.setSize(16);
						fix2.setSize(16);
						
						PhysEvent fin=new PhysEvent(){
							public void evalute(){
								if(sp2.getCurrentTime()>cwd.getValue()) scene2.stop();
							}
						};
					
						sys.addEvent(fin);
					}
				}
			);
	    sub.add("North", scene2.getController());
	    Dimension d=getAnimeSize();
		BufferedCanvas canvas=scene2.getCanvas(d.width, d.height);
		customizeBackground(canvas, SIM_BGIMAGE);
		Panel pc=new Panel(new FlowLayout(FlowLayout.CENTER));
		pc.add(canvas);
		sub.add("Center", pc);
	    // Reset once so the door scene is built before the tab is first shown.
	    scene2.reset();

	    tabs.add(sub, "door");
	}
  
	protected void updateEquation(PlotContext2D layer){
		layer.setDefaultDataRange(0, cwd.getValue());
		layer.updatePlotter();
		// Both scenes restart: the parent handles the main scene, and scene2 is stopped and reset
		// here.
		super.updateEquation(layer);
		scene2.stop();
	    scene2.reset();
	}

}
