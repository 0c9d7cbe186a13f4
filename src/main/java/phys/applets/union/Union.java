/*
 * Simulates two equal pendulums joined by a spring. It solves their coupled angle equations
 * numerically and shows the result both as time graphs and as an animation. calc solves both
 * UnionEquation members together over the chosen time span. It stores the two angle curves, their
 * difference and their sum in funcs, and builds the bob-position functions vp1 and vp2 that the
 * scene uses. graphFace and extraFace read funcs when they build their plots, so calc must run
 * first. Later recalculations push the new functions into the existing FunctionData2D objects and
 * refresh the plot ranges.
 */
package phys.applets.union;

import ccs.comp.DefaultRectPainter;
import ccs.comp.TabPanel;
import ccs.comp.ngraph.AWTPlotComponent;
import ccs.comp.ngraph.ColorManager;
import ccs.comp.ngraph.FunctionData2D;
import ccs.comp.ngraph.PlotContext2D;
import ccs.comp.ngraph.Plotter;
import ccs.comp.ngraph.SquarePlotRenderer2D;
import ccs.comp.ngraph.SquarePlotRenderingParam;
import ccs.comp.ngraph.d2.LinePlotter;
import ccs.math.AArrayFunction;
import ccs.math.AFunction;
import ccs.math.AWrapperFunction;
import ccs.math.FunctionUtil;
import ccs.math.RealRange;
import ccs.math.VectorFunction;
import ccs.math.difeq.DifEquation2;
import ccs.math.difeq.SimDifEqSolver2;
import ccs.math.difeq.SimEquation;
import ccs.math.difeq.VariableSet;
import ccs.phys.anm.Ball;
import ccs.phys.anm.FlexibleTimeProcessor;
import ccs.phys.anm.LineConnection;
import ccs.phys.anm.PhysEvent;
import ccs.phys.anm.PhysInitializer;
import ccs.phys.anm.PhysObject2d;
import ccs.phys.anm.PhysScene2d;
import ccs.phys.anm.PhysSystem;
import ccs.phys.anm.SpringConnection;
import ccs.phys.anm.Util;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.Panel;

import phys.AnimeApplet;
import phys.BasicApplet;
import phys.Coefficient;

public class Union extends AnimeApplet{

	Coefficient cm=new Coefficient("m",1.0);//質量
	Coefficient ck=new Coefficient("k",0.2);//バネ係数
	Coefficient cx1=new Coefficient("x1",0.2);//座標１
	Coefficient cx2=new Coefficient("x2",0);//座標２
	Coefficient ct=new Coefficient("time",120);//時間

	int twidth=600;
	int sheight=220;
	/**
	 * Pendulum length, shared by the equation of motion, the bob-position functions and the scene
	 * layout.
	 */
	static double leng=10;
	static double it=0.1;
	/**
	 * Time at which the scene's finish event stops the animation; calc overwrites it with the ct
	 * value.
	 */
	static double wd=120;
	FunctionData2D data1;
	FunctionData2D data2;
	FunctionData2D dataSub;
	FunctionData2D dataAdd;
	
	PlotContext2D layer1;
	PlotContext2D layer2;

	PlotContext2D layerSub;
	PlotContext2D layerAdd;
	
	@Override
	protected Coefficient[] registCtrls(){
		// cm is not among the returned controls, so the mass stays at 1.0.
		Coefficient[] cs={ck,cx1,cx2,ct};
		return cs;
	}

	/**
	 * Entries 0 and 1 hold x1 and x2, entry 2 holds x1-x2 and entry 3 holds x1+x2; each
	 * FunctionData2D wraps one entry.
	 */
	AFunction[] funcs;
	@Override
	protected void calc(){
		SimDifEqSolver2 eng=new SimDifEqSolver2();
		// Integration step of 0.01, so the default span of 120 takes about 12000 steps.
		eng.getMethod().setDiscreteSize(0.01);
		SimEquation mt=new SimEquation(2,2);
		mt.setMemberEquation(0,new UnionEquation(cm.getValue(),ck.getValue()));
		mt.setMemberEquation(1,new UnionEquation(cm.getValue(),ck.getValue()));
		VariableSet[] inits=new VariableSet[2];
		inits[0]=new VariableSet(0,cx1.getValue(),0);
		inits[1]=new VariableSet(0,cx2.getValue(),0);
		
		// solution[i][0] is taken as member i's displacement curve.
		AArrayFunction[][] solution=eng.solve(mt,inits,ct.getValue());
		funcs=new AFunction[4];
		funcs[0]=solution[0][0];
		funcs[1]=solution[1][0];
		// On the first call the plot data does not exist yet, so only funcs is filled; graphFace
		// and extraFace pick it up when they build the plots.
		if(data1!=null && data2!=null){
			data1.setFunction(funcs[0]);
			data2.setFunction(funcs[1]);
		}
		
		funcs[2]=new AWrapperFunction(
			FunctionUtil.sub(funcs[0],funcs[1]));
		funcs[3]=new AWrapperFunction(
			FunctionUtil.add(funcs[0],funcs[1]));
		if(dataSub!=null && dataAdd!=null){
			dataSub.setFunction(funcs[2]);
			dataAdd.setFunction(funcs[3]);
		}
		it=Math.max(cx1.getValue(),cx2.getValue());
		wd=ct.getValue();

		//initilize
		AFunction xf1=new AFunction(){
			public double f(double x){
				// Bob position from the angle. With leng=10 and x1=0.2, x = 2.5+10·sin 0.2 ≈ 4.49
				// and y = 10−10·cos 0.2 ≈ 0.20, hanging from the pivot at (2.5, 10) placed in
				// getScene.
				return leng/4+leng*Math.sin(funcs[0].f(x));
			}
		};
		AFunction yf1=new AFunction(){
			public double f(double x){
				return leng-leng*Math.cos(funcs[0].f(x));
			}
		};
		vp1=Util.getVF(xf1,yf1);
		AFunction xf2=new AFunction(){
			public double f(double x){
				// The second pendulum uses the opposite horizontal offset, so it hangs from (−2.5,
				// 10).
				return -leng/4+leng*Math.sin(funcs[1].f(x));
			}
		};
		AFunction yf2=new AFunction(){
			public double f(double x){
				return leng-leng*Math.cos(funcs[1].f(x));
			}
		};
		vp2=Util.getVF(xf2,yf2);
	}
	/**
	 * Small-angle equation of one pendulum coupled by a spring: x'' = −(g/leng)·x ± (k/m)·(x2−x1).
	 * Both members use this class, and which() selects the case that decides which value is the
	 * member's own and which is the partner's.
	 */
	class UnionEquation extends DifEquation2{
		double tm,tk;
		UnionEquation(double mm,double kk){
			tk=kk;
			tm=mm;
		}
		public double ddf(VariableSet vars){
			int me=which();
			double ddy=0,x1,x2;
			switch(me){
				case 0:
					x1=vars.y;
					// The partner's current value is read through get, so each equation sees the
					// other's state.
					x2=get(1).y;
			//m*x1''[t]==-m*g/r*x1[t]+k*(x2[t]-x1[t])
					ddy=-BasicApplet.g/leng*x1+tk/tm*(x2-x1);
					break;
				case 1:
					x1=get(0).y;
					x2=vars.y;
					// The spring term has the opposite sign to case 0, so the two accelerations
					// from the spring are equal and opposite. With x1=0.2, x2=0, k=0.2 and m=1,
					// case 0 gets −0.04 and case 1 gets +0.04.
					ddy=-BasicApplet.g/leng*x2-tk/tm*(x2-x1);
					break;
			}
			return ddy;
		}
	}

	@Override
	public void registData(PlotContext2D layer){
	}
		

	@Override
	public Panel graphFace(){
		ColorManager.reset();
		Panel root=new Panel(new BorderLayout());
		Panel p=new Panel(new GridLayout(2,1));
		
		AWTPlotComponent graph1=new AWTPlotComponent(twidth,sheight);
		layer1=new PlotContext2D();
		layer1.getAxisY().setLabel("x1");
		layer1.getAxisX().setLabel(getResourceString("time")+" (sec)");
		// The time axis follows the ct control; updateEquation sets it again when ct changes.
		layer1.setDefaultDataRange(0,ct.getValue());

		// funcs must already hold the solution here, so calc has to run before graphFace.
		data1=new FunctionData2D(funcs[0]);
		data1.setDataName("x1");
		Plotter pl=new LinePlotter(data1);
		layer1.addPlotter(pl);
		
		SquarePlotRenderingParam param=new SquarePlotRenderingParam();
		param.contentBackgroundPainter=new DefaultRectPainter(Color.white);
		SquarePlotRenderer2D renderer1=new SquarePlotRenderer2D(layer1,param);
		graph1.addRenderer(renderer1);
		p.add(graph1);

		
		
		AWTPlotComponent graph2=new AWTPlotComponent(twidth,sheight);
		
		layer2=new PlotContext2D();
		layer2.getAxisY().setLabel("x2");
		layer2.getAxisX().setLabel(getResourceString("time")+" (sec)");
		layer2.setDefaultDataRange(0,ct.getValue());

		data2=new FunctionData2D(funcs[1]);
		data2.setDataName("x2");
		
		pl=new LinePlotter(data2);
		layer2.addPlotter(pl);
		
		SquarePlotRenderer2D renderer=new SquarePlotRenderer2D(layer2,param);
		graph2.addRenderer(renderer);
		p.add(graph2);

		root.add("Center",p);
		return root;
	}

	@Override
	protected void extraFace(TabPanel subs){
		
		
		Panel p=new Panel(new GridLayout(2,1));
		AWTPlotComponent graph1=new AWTPlotComponent(twidth,sheight);
		
		layerSub=new PlotContext2D();
		layerSub.setAutoScale(1, true);
		layerSub.setAutoScale(0, false);

		layerSub.getAxisY().setLabel("x1-x2");
		layerSub.getAxisX().setLabel(getResourceString("time")+" (sec)");
		// updateEquation sets this same range again after a recalculation, so a changed time
		// control is reflected.
		layerSub.setActiveRange(new RealRange(0,-1,ct.getValue(),2));

		dataSub=new FunctionData2D(funcs[2]);
		dataSub.setDataName("x1-x2");
		Plotter pl=new LinePlotter(dataSub);
		layerSub.addPlotter(pl);

		SquarePlotRenderingParam param=new SquarePlotRenderingParam();
		param.contentBackgroundPainter=new DefaultRectPainter(Color.white);
		SquarePlotRenderer2D renderer=new SquarePlotRenderer2D(layerSub,param);

		graph1.addRenderer(renderer);
		p.add(graph1);

		
		AWTPlotComponent graph2=new AWTPlotComponent(twidth,sheight);
		
		layerAdd=new PlotContext2D();
		layerAdd.setAutoScale(1, true);
		layerAdd.setAutoScale(0, false);

		layerAdd.getAxisY().setLabel("x1+x2");
		layerAdd.getAxisX().setLabel(getResourceString("time")+" (sec)");
		layerAdd.setActiveRange(new RealRange(0,-1,ct.getValue(),2));

		dataAdd=new FunctionData2D(funcs[3]);
		dataAdd.setDataName("x1+x2");
		pl=new LinePlotter(dataAdd);
		layerAdd.addPlotter(pl);
		
		renderer=new SquarePlotRenderer2D(layerAdd,param);

		graph2.addRenderer(renderer);
		p.add(graph2);

		
		tabs.add(p,"graph2");
	}
	
	@Override
	protected void updateEquation(PlotContext2D layer){
		// calc replaces funcs, vp1, vp2 and wd before the scene is stopped and reset and before
		// the plots are refreshed.
		calc();
		scene.stop();
		scene.reset();
		updateEquation();
		
	}

	/**
	 * All four layers are created in graphFace and extraFace, so both must have run before this is
	 * called.
	 */
	protected void updateEquation(){
		layer1.setDefaultDataRange(0,ct.getValue());
		layer2.setDefaultDataRange(0,ct.getValue());
		layerSub.setActiveRange(new RealRange(0,-1,ct.getValue(),2));
		layerAdd.setActiveRange(new RealRange(0,-1,ct.getValue(),2));
		layer1.updatePlotter();
		layer2.updatePlotter();
		layerSub.updatePlotter();
		layerAdd.updatePlotter();
	}

	protected PhysScene2d getScene(){
		FlexibleTimeProcessor sp=new FlexibleTimeProcessor();
		PhysScene2d sc=new PhysScene2d(sp);
		sc.setInitializer(new PhysInitializer(){
			public void init(PhysSystem sys){
				double leng=Union.leng;
				
				// The scale is inversely proportional to the length; with leng=10 it is 0.08.
				sc.setSizeScale(0.8/leng);
				Ball obj1=new Ball(sys,vp1);
				obj1.setSize(20);
				
				// Fixed pivot of the first pendulum, at the leng/4 offset and height leng used in
				// xf1 and yf1.
				PhysObject2d fix1=new PhysObject2d(sys,Util.getVF(leng/4,leng));
				LineConnection lc=new LineConnection();
				lc.setColor(Color.black);
				sys.connect(obj1,fix1,lc);
				Ball obj2=new Ball(sys,vp2);
				obj2.setSize(20);
				obj2.setColor(Color.red);
				
				PhysObject2d fix2=new PhysObject2d(sys,Util.getVF(-leng/4,leng));
				lc=new LineConnection();
				lc.setColor(Color.black);
				sys.connect(obj2,fix2,lc);

				// The spring drawn between the bobs; their motion comes from vp1 and vp2, which
				// already include the coupling solved in UnionEquation.
				sys.connect(obj1,obj2,new SpringConnection());
				
				PhysEvent fin=new PhysEvent(){
					public void evalute(){
						// Stops the applet once the processor's time reaches wd, the simulated
						// span set in calc.
						if(sp.getCurrentTime()>=wd) Union.this.stop();
					}
				};
				sc.addEvent(fin);
			}
		});
		return sc;
	}

	/**
	 * Written by calc and read when the scene initializer creates the balls.
	 */
	static VectorFunction vp1;
	static VectorFunction vp2;
	
}
