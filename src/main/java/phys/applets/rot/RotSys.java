/*
 * Animates one rotation seen from two frames side by side. The left panel, centred at x = -1.2,
 * holds still x/y axes and blue x'/y' axes turning at rate w. The right panel, centred at x = 1.2,
 * holds still x'/y' axes and x/y axes turning at -w. getScene's initializer builds every object
 * from Rotation and LinearFunction, and reads the w and speed controls and flag; the Ball checkbox
 * sets flag through go, which stops and resets the scene.
 */
package phys.applets.rot;

import ccs.comp.ngraph.PlotContext2D;
import ccs.math.AFunction;
import ccs.math.AWrapperFunction;
import ccs.math.MathVector;
import ccs.math.Vector1D;
import ccs.math.Vector2D;
import ccs.math.VectorFunction;
import ccs.math.VectorFunctionClass;
import ccs.phys.anm.Ball;
import ccs.phys.anm.FlexibleTimeProcessor;
import ccs.phys.anm.LabeledObject;
import ccs.phys.anm.LineConnection;
import ccs.phys.anm.PhysEvent;
import ccs.phys.anm.PhysInitializer;
import ccs.phys.anm.PhysObject2d;
import ccs.phys.anm.PhysScene2d;
import ccs.phys.anm.PhysSystem;
import ccs.phys.anm.Util;

import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Panel;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import phys.AnimeApplet;
import phys.Coefficient;

public class RotSys extends AnimeApplet{
	
	//元となる変数
	Coefficient cw = new Coefficient("w", 0.12);
	/**
	 * cw is the angular rate shared by the rotating axes and trail markers; cs is the ball's
	 * upward speed along y.
	 */
	Coefficient cs = new Coefficient("speed",0.3);
	Checkbox bgo;

	public RotSys(){
	}
	
	public void init(){
		// ctrls is filled first, before ctrlFace builds the control panel and animeFace the
		// animation area.
		ctrls = registCtrls();
		this.add("North", ctrlFace());
		this.add("Center", animeFace());
	}
	// カスタマイズ系の関数
	protected void calc(){}

	protected Coefficient[] registCtrls(){
		Coefficient cts[] ={cw, cs};
		return cts;
	}

	protected void registData(PlotContext2D layer){
	}

	// カスタマイズ系の関数
	public void extraCtrl(Panel p){
		bgo = new Checkbox("Ball");
		// Any toggle, on or off, runs go, which copies the new state into flag and resets the
		// scene.
		bgo.addItemListener(new ItemListener(){
			public void itemStateChanged(ItemEvent e){
				go();
			}
		});
		bgo.setState(flag);
		p.add(bgo);
	}

	//カスタマイズ系の関数
	protected PhysScene2d getScene(){
		final double tscale = 0.4;
		// Each axis spans ±1 about its panel centre (fixedOff or rotOff, 0); tscale replaces the
		// 0.02 size scale once the initializer runs.
		final double fixedOff = -1.2, rotOff = 1.2;
		FlexibleTimeProcessor sp = new FlexibleTimeProcessor();
		final PhysScene2d sc = new PhysScene2d(sp);
		sc.setSizeScale(0.02);
		sc.setInitializer(new PhysInitializer(){
			public void init(PhysSystem sys){
				sc.setSizeScale(tscale);
				//静止系
				PhysObject2d labels = new LabeledObject(sys, Util.getVF(fixedOff,1.2), getResourceString("fixedSystem"));
				//X
				PhysObject2d fx1 = new PhysObject2d(sys, Util.getVF(fixedOff-1,0)), fx2 = new LabeledObject(sys, Util.getVF(fixedOff+1,0),"x");
				sys.connect(fx1,fx2, new LineConnection(Color.black));
				//Y
				PhysObject2d fy1 = new PhysObject2d(sys, Util.getVF(fixedOff,-1)), fy2 = new LabeledObject(sys, Util.getVF(fixedOff,1),"y");
				sys.connect(fy1,fy2, new LineConnection(Color.black));

				//X'
				PhysObject2d rx1 = new PhysObject2d(sys, getRotation(0,cw.getValue(),-1,0,fixedOff,0)),
					rx2 = new LabeledObject(sys, getRotation(0,cw.getValue(),1,0,fixedOff,0),"x'");
				sys.connect(rx1,rx2, new LineConnection(Color.blue));
				//Y'
				PhysObject2d ry1 = new PhysObject2d(sys, getRotation(0,cw.getValue(),0,-1,fixedOff,0)),
					ry2 = new LabeledObject(sys, getRotation(0,cw.getValue(),0,1,fixedOff,0),"y'");
				sys.connect(ry1,ry2, new LineConnection(Color.blue));
				rx2.setColor(Color.blue);
				ry2.setColor(Color.blue);
				
				//運動系
				labels = new LabeledObject(sys, Util.getVF(rotOff,1.2), getResourceString("rotatedSystem"));
				//X'
				rx1 = new PhysObject2d(sys, Util.getVF(rotOff-1,0));
				rx2 = new LabeledObject(sys, Util.getVF(rotOff+1,0),"x'");
				sys.connect(rx1,rx2, new LineConnection(Color.blue.brighter()));
				//Y'
				ry1 = new PhysObject2d(sys, Util.getVF(rotOff,-1));
				ry2 = new LabeledObject(sys, Util.getVF(rotOff,1),"y'");
				sys.connect(ry1,ry2, new LineConnection(Color.blue.brighter()));
				rx2.setColor(Color.blue);
				ry2.setColor(Color.blue);

				//X
				fx1 = new PhysObject2d(sys, getRotation(0,-cw.getValue(),-1,0,rotOff,0));
				fx2 = new LabeledObject(sys, getRotation(0,-cw.getValue(),1,0,rotOff,0),"x");
				sys.connect(fx1,fx2, new LineConnection(Color.darkGray));
				//Y
				fy1 = new PhysObject2d(sys, getRotation(0,-cw.getValue(),0,-1,rotOff,0));
				fy2 = new LabeledObject(sys, getRotation(0,-cw.getValue(),0,1,rotOff,0),"y");
				sys.connect(fy1,fy2, new LineConnection(Color.darkGray));

				//Ball流す
				if(flag){
					// Straight path from (fixedOff,-1) upward at speed cs, starting at the current
					// time; with speed 0.3 it is at (-1.2,-0.7) one time unit later.
					final Ball fire = new Ball(sys, new LinearFunction(fixedOff, -1, 0, cs.getValue(), sp.getCurrentTime()));
					// The same straight path centred on the origin, rotated by -cw*t and moved to
					// (rotOff,0), giving the ball's track as seen from the rotating frame.
					final Ball rush = new Ball(sys, new Rotation(-cw.getValue(),
					                                             new LinearFunction(0, -1, 0, cs.getValue(), sp.getCurrentTime()),
					                                             rotOff, 0));
					//到達したら停止
					PhysEvent timer = new PhysEvent(){
						public void evalute(){
							// 2/cs is the time the ball needs to climb from y = -1 to y = 1; for
							// speed 0.3 that is about 6.67.
							if(sp.getCurrentTime() > 2/cs.getValue()){
								stop();
							}
						}
					};
					sc.addEvent(timer);
					//軌跡
					timer = new PhysEvent(){
						// Every 18th call drops one batch of trail markers, for at most 20
						// batches.
						int count = 0, max = 20;
						public void evalute(){
							count++;
							if(count >= 18){
								count = 0;
								max--;
								// The batch is still drawn on the call that reaches zero, so the
								// 20th batch appears too.
								if(max <= 0)stop();
								//静止系のボール
								Vector2D v = (Vector2D)fire.position(sp.getCurrentTime());
								// The gray marker's angle at a later time s is cw*(s - t), zero
								// now, so it starts on the ball and then turns with the x'/y' axes
								// as a point of the rotating frame.
								Ball obj = new Ball(sys, getRotation(-sp.getCurrentTime()*cw.getValue(),
								                                     cw.getValue(), v.x - fixedOff,v.y,fixedOff,0));
								obj.setSize(5);
								obj.setColor(Color.gray);
								// The red marker stays put as a point of the fixed frame.
								obj = new Ball(sys, Util.getVF(v.x,v.y));
								obj.setSize(5);
								obj.setColor(Color.red);
								
								//運動系のボール
								v = (Vector2D)rush.position(sp.getCurrentTime());
								obj = new Ball(sys, Util.getVF(v.x , v.y));
								obj.setSize(5);
								obj.setColor(Color.gray);
								// The red marker starts on the ball, since -cw*(s - t) is zero at
								// s = t, and then turns with the x/y axes, matching the red
								// markers on the left; the gray one stays still like this panel's
								// x'/y' axes.
								obj = new Ball(sys, getRotation(sp.getCurrentTime()*cw.getValue(),
								                                -cw.getValue(), v.x -rotOff,v.y,rotOff,0));
								obj.setSize(5);
								obj.setColor(Color.red);
							}
						}
					};
					sc.addEvent(timer);
				}
			}
		});
		return sc;
	}
	public void reset(){
		scene.stop();
		scene.reset();
	}
	boolean flag = false;
	protected void go(){
		// The state is copied before reset because the initializer reads flag when it builds the
		// objects.
		flag = bgo.getState();
		reset();
	}
	protected VectorFunction getRotation(double a, double ww,double ix,double iy,double ox,double oy){
		return new Rotation(a, ww, new AWrapperFunction(Util.getSF(ix)),new AWrapperFunction(Util.getSF(iy)),ox,oy);
	}
	protected VectorFunction getRotation(double a, double ww,AFunction ifx,AFunction ify,double ox,double oy){
		return new Rotation(a, ww, ifx,ify,ox,oy);
	}
	/**
	 * Maps time t to (fx(t), fy(t)) rotated by alpha + ww*t and then shifted by (ox, oy).
	 */
	class Rotation extends VectorFunctionClass{
		double alpha, ww, ox, oy;
		AFunction fx, fy;
		Rotation(double a, double ww,AFunction ifx,AFunction ify,double ox,double oy){
			super(2);
			alpha = a;
			this.ww = ww;
			this.ox = ox;
			this.oy = oy;
			this.fx = ifx;
			this.fy = ify;
		}
		/**
		 * Uses components 0 and 1 of vf as fx and fy with a zero start angle; this is how rush
		 * rotates a LinearFunction.
		 */
		Rotation(double ww, VectorFunctionClass vf,double ox,double oy){
			this(0.0, ww, new AWrapperFunction(vf.getFunction(0), new Vector1D(0), 0),
			     new AWrapperFunction(vf.getFunction(1), new Vector1D(0), 0),ox,oy);
		}
		public MathVector f(MathVector arg){
			Vector2D v = new Vector2D();
			// Example: with fx giving 1, fy 0, alpha 0, ww 0.12 and centre (-1.2,0), t = 0 yields
			// (-0.2,0) and t ≈ 13.09 (reg ≈ π/2) yields about (-1.2,1).
			double reg = arg.v(0)*ww + alpha;
			v.x = fx.f(arg.v(0))*Math.cos(reg)-fy.f(arg.v(0))*Math.sin(reg) + ox;
			v.y = fx.f(arg.v(0))*Math.sin(reg)+fy.f(arg.v(0))*Math.cos(reg) + oy;
			return v;
		}
	}
	/**
	 * At time t the point is (sx + (t - it)*vx, sy + (t - it)*vy), so it sits at (sx, sy) at the
	 * start time it.
	 */
	class LinearFunction extends VectorFunctionClass{
		double sx, sy, vx, vy, it;
		AFunction fx, fy;
		LinearFunction(double tsx, double tsy, double tvx, double tvy, double tt){
			super(2);
			sx = tsx;
			sy = tsy;
			vx = tvx;
			vy = tvy;
			it = tt;
			fx = new AFunction(){
			 	public double f(double t){
				 	return sx + (t - it)*vx;
			 	}
			};
			fy = new AFunction(){
			 	public double f(double t){
				 	return sy + (t - it)*vy;
			 	}
			};
		}
		public MathVector f(MathVector arg){
			Vector2D v = new Vector2D();
			v.x = fx.f(arg.v(0));
			v.y = fy.f(arg.v(0));
			return v;
		}
	}
}
