/*
 * Plots and animates a projectile thrown at a chosen angle and speed, once with air drag
 * proportional to velocity and once in a vacuum. calc solves both motions as separate x and y
 * second-order equations and stores the results in instance arrays and static vector functions.
 * registData plots both paths, and getScene animates a ball along each. Recalculating from the
 * controls goes through updateEquation, which reruns calc, updates the plot and restarts the
 * scene. The vacuum flight time tt and peak height ht set the plot range, the animation scale and
 * the stopping time.
 */
package phys.applets.athrow;

import ccs.comp.BufferedCanvas;
import ccs.comp.ngraph.ParametricFunctionData2D;
import ccs.comp.ngraph.PlotContext2D;
import ccs.comp.ngraph.Plotter;
import ccs.comp.ngraph.d2.LinePlotter;
import ccs.math.AArrayFunction;
import ccs.math.RealRange;
import ccs.math.Vector1D;
import ccs.math.Vector2D;
import ccs.math.VectorFunction;
import ccs.math.difeq.DifEquation2;
import ccs.math.difeq.SimDifEqSolver2;
import ccs.math.difeq.SimEquation;
import ccs.math.difeq.SubEquationHolder;
import ccs.math.difeq.VariableSet;
import ccs.phys.anm.Ball;
import ccs.phys.anm.FlexibleTimeProcessor;
import ccs.phys.anm.LineConnection;
import ccs.phys.anm.PhysEvent;
import ccs.phys.anm.PhysInitializer;
import ccs.phys.anm.PhysObject2d;
import ccs.phys.anm.PhysScene2d;
import ccs.phys.anm.PhysSystem;
import ccs.phys.anm.Util;

import java.awt.Color;

import phys.AnimeApplet;
import phys.BasicApplet;
import phys.Coefficient;

public class AirThrow extends AnimeApplet {
	private static final long serialVersionUID = -746031212896947298L;

	Coefficient cm = new Coefficient("m", 1.0);  
	Coefficient ck = new Coefficient("k", 0.1);  
	Coefficient cag = new Coefficient("angle", 40.0);  
	Coefficient cV0 = new Coefficient("initial speed", 45.0);
	
    /**
     * Static so the scene initializer and its events can read them directly. tt, ht and mx are the
     * vacuum throw's flight time, peak height and horizontal range.
     */
    static double tt, ht, mx;
    ParametricFunctionData2D vdata, adata;
    AArrayFunction[] afunc, vfunc;
    static VectorFunction vf, af;

    protected void calc(){
		final double tk=ck.getValue(), tm=cm.getValue();
	    final SimDifEqSolver2 eng=new SimDifEqSolver2();
	    SubEquationHolder[] equations=new SubEquationHolder[2];
    	// Linear drag: x'' = -(k/m)x' and y'' = -g - (k/m)y'. Each equation reads its own velocity
    	// through get(0) or get(1), so the x and y holders must stay in this order.
    	equations[0]=new SubEquationHolder(){ { setEquation(new DifEquation2(){ public double ddf(VariableSet vs){ return -tk/tm*get(0).dy; } });} };
    	equations[1]=new SubEquationHolder(){ { setEquation(new DifEquation2(){ public double ddf(VariableSet vs){ return -BasicApplet.g-tk/tm*get(1).dy; } });} };
    	SimEquation sim=new SimEquation(equations);
    	
    	// Degrees to radians, then velocity components: with 40° and 45 m/s, u0 is about 34.5 m/s
    	// and v0 about 28.9 m/s.
    	double rad=cag.getValue()/180*Math.PI;
		double u0=cV0.getValue()*Math.cos(rad), v0=cV0.getValue()*Math.sin(rad);
    	tt=v0/g*2.0001;  // 2*v0/g * 1.00005
    	// Height at half the flight time, which is v0²/(2g), the vacuum peak.
    	ht=0.5*g*Math.pow(tt/2,2);  // 1/2*g(t/2)^2
	    mx=u0*tt;
    	
	    VariableSet[] inits=new VariableSet[2]; 
	    inits[0]=new VariableSet(0,0,u0);
	    inits[1]=new VariableSet(0,0,v0);
		// The solve runs 10 s past tt, so values still exist when the animation passes tt before
		// its stop event fires.
		AArrayFunction[][] sol=eng.solve(sim, inits, tt+10 );
		afunc=new AArrayFunction[2];
    	afunc[0]=sol[0][0];
    	afunc[1]=sol[1][0];
	    // adata is still null on the first call, before registData has built it.
	    if( adata!=null ){
	    	adata.setFunctions(afunc);
	    	adata.setParameter(0, tt);
	    }
		
    	// Vacuum case: no horizontal force and only gravity vertically.
    	equations[0]=new SubEquationHolder(){ { setEquation(new DifEquation2(){ public double ddf(VariableSet vs){ return 0; } });} };
    	equations[1]=new SubEquationHolder(){ { setEquation(new DifEquation2(){ public double ddf(VariableSet vs){ return -BasicApplet.g; } });} };
    	sim=new SimEquation(equations);

	    // The same inits are given again so the vacuum run starts from the same position and
	    // velocity as the air run.
	    inits[0].set(0,0,u0);
	    inits[1].set(0,0,v0);
	    sol=eng.solve(sim, inits, tt+10 );
		vfunc=new AArrayFunction[2];
    	vfunc[0]=sol[0][0];
    	vfunc[1]=sol[1][0];
	    if( vdata!=null ){
	    	vdata.setFunctions(vfunc);
	    	vdata.setParameter(0, tt);
	    }
    	
	    // Positions over time that the animated balls follow.
	    vf=Util.getVF(vfunc[0], vfunc[1]);
	    af=Util.getVF(afunc[0], afunc[1]);
    }
    
    protected void customizeBackground(BufferedCanvas cv, String resource){
            putBackground(cv, resource);
            putTitle(cv,1);
    }
  
	protected Coefficient[] registCtrls(){
		Coefficient[] cs={cm, ck, cag, cV0};
		return cs;
	}
	
	protected void registData(PlotContext2D layer){
		layer.getAxisX().setLabel( getResourceString("distance")+" (m)");
		layer.getAxisY().setLabel( getResourceString("height")+" (m)");

		adata=new ParametricFunctionData2D(afunc, 0, tt);
		adata.setDataName( getResourceString("airThrow") );
	    vdata=new ParametricFunctionData2D(vfunc, 0, tt);
	    vdata.setDataName( getResourceString("freeThrow") );
	    
		Plotter pl = new LinePlotter(adata); 
		layer.addPlotter(pl);
		pl = new LinePlotter(vdata); 
		layer.addPlotter(pl);
		
		// Vertical range stays fixed from tt and ht; only the horizontal axis scales to the data.
		layer.setAutoScale(1, false);
		layer.setActiveRange(new RealRange(0, 0, tt, ht));
		layer.setAutoScale(0, true);
	}
	
	protected void updateEquation(PlotContext2D layer){
		calc();
		layer.setActiveRange(new RealRange(0, 0, tt, ht));
		layer.updatePlotter();
		// Stop and reset so the scene rebuilds its balls from the new vf and af.
		scene.stop();
		scene.reset();
	}

	protected PhysScene2d getScene(){
        final FlexibleTimeProcessor sp=new FlexibleTimeProcessor();
		PhysScene2d sc=new PhysScene2d(sp);
		sc.setOffset(-0.92, -0.92); 
		sc.setInitializer(  
		 new PhysInitializer(){
		  public void init(final PhysSystem sys){
		  	// The larger of peak height and range maps to 1.84 units, which together with the
		  	// -0.92 offset spans the view.
		  	final double mx=Math.max(ht, AirThrow.mx);
		  	sc.setSizeScale(1.84/mx); 
			PhysObject2d fix0=new PhysObject2d(sys, Util.getVF(0,0));
			PhysObject2d fix1=new PhysObject2d(sys, Util.getVF(mx,0));
			LineConnection cn=new LineConnection();
			sc.connect(fix0, fix1, cn);
			cn.setColor(Color.black);
			// The vacuum ball keeps the default colour and the air ball is red.
			new Ball(sys, vf);
	    	Ball obj2=new Ball(sys, af);
	    	obj2.setColor(Color.red);
	    	
	    	// Once the clock reaches tt, stops the applet and leaves fixed balls at both final
	    	// positions, grey for the air path.
	    	PhysEvent fin=new PhysEvent(){
	       		public void evalute(){
	       			if(sp.getCurrentTime()>=tt){
	       				AirThrow.this.stop(); 
	       	    		Vector1D tp=new Vector1D(sp.getCurrentTime());                
	       	    		Vector2D v=(Vector2D)vf.f(tp);
	       				Ball obj=new Ball(sys, Util.getVF(v.x, v.y));
	    				v=(Vector2D)af.f(tp);
	    				obj=new Ball(sys, Util.getVF(v.x, v.y));
	    				obj.setColor(Color.gray);
	       			}
	       		}
	       	};
	       	PhysEvent trail=new PhysEvent(){
	       		// Starts above the threshold so the first evaluation drops a marker at once.
	       		int count=11;
	       		Vector1D tp=new Vector1D();
	       		Ball bvac, bair;
	       		public void evalute(){
	       			if(++count>=10){  // 10 回に1回
	       				count=0;
	       	    		tp.x=sp.getCurrentTime();                
	       	    		Vector2D v=(Vector2D)vf.f(tp);
	       	    		Ball obj=new Ball(sys, Util.getVF(v.x, v.y));
	       	    		obj.setSize(5);
	    				// Each marker is linked to the previous one on its own path, cyan for
	    				// vacuum and light grey for air.
	    				if(bvac!=null) sys.connect(bvac, obj, new LineConnection(Color.cyan));
	    				bvac=obj;
	    				v=(Vector2D)af.f(tp);
	    				obj=new Ball(sys, Util.getVF(v.x, v.y));
	    				obj.setColor(Color.red);
	    				obj.setSize(5);
	    				if(bair!=null) sys.connect(bair, obj, new LineConnection(Color.lightGray));
	    				bair=obj;
	       			}
	       		}
	       	};
			
	        sc.addEvent(fin);
	        sc.addEvent(trail);
		  }
	         }
	
		  );
		return sc;
	}
  
}
