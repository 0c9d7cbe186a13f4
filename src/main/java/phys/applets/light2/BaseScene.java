/*
 * Searches by Monte Carlo steps for a path of points from (0,0) to (1,1) and draws it live in an
 * AWT panel. init places evenly spaced points on the diagonal and builds the plot, buttons and
 * status label in one pass, taking display names and status text from MCLight.system, which must
 * be set before init runs. go stops any running session, rebuilds the points, and runs a new
 * MCSession on its own thread. There LightPathMaker moves one inner point, LightPathData.evaluate
 * scores the path and LightPathEvent paces the run and refreshes the plot.
 */
package phys.applets.light2;

import ccs.comp.ngraph.AWTPlotComponent;
import ccs.comp.ngraph.ColorManager;
import ccs.comp.ngraph.FunctionData2D;
import ccs.comp.ngraph.PlotContext2D;
import ccs.comp.ngraph.PlotData;
import ccs.comp.ngraph.Plotter;
import ccs.comp.ngraph.SquarePlotRenderer2D;
import ccs.comp.ngraph.XYData2D;
import ccs.comp.ngraph.d2.IconManager;
import ccs.comp.ngraph.d2.IconPlotter;
import ccs.comp.ngraph.d2.LinePlotter;
import ccs.comp.ngraph.d2.icon.StarIcon;
import ccs.math.AFunction;
import ccs.math.RealRange;
import ccs.math.Vector2D;
import ccs.math.mc.MCEvent;
import ccs.math.mc.MCSession;
import ccs.math.mc.RandomData;
import ccs.math.mc.RandomMaker;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * 最短時間経路問題のシミュレーションを行う。
 */
abstract public class BaseScene extends Panel implements Runnable{

	/**
	 * Starting points from initData; both plot data objects wrap this array and go hands it to the
	 * first LightPathData.
	 */
	Vector2D[] datas;
	
	XYData2D plotdata;			// グラフデータ
	PlotContext2D layer;
	
	Label status;			// ステータス表示
	
	//#################################################################
	//#################################################################
	//		セッティング変数
	int t_num = 3;
	int t_interval = 100;
	long t_limit = 1000;
	double t_rnd = 0.1;
	
	public int num(){ return t_num; }
	public int interval(){ return t_interval; }
	public long limit(){ return t_limit; }
	public double rndPower(){ return t_rnd; }

	public void num(int value){ t_num = value; }
	public void interval(int value){ t_interval = value; }
	public void limit(long value){ t_limit = value; }
	public void rndPower(double value){ t_rnd = value; }
	//#################################################################
	
	/**
	 * コンストラクタ
	 */
    public BaseScene(){
    	super(new BorderLayout());
    }
	
	/**
	 * 初期化
	 */
	public void init(){
		// Points must exist before the plot data and CBGPainter below are built, since the painter
		// sizes its colours from their count.
		initData();
		
		// 表示する
		IconManager.reset();
		ColorManager.reset();
		
		AWTPlotComponent graph = new AWTPlotComponent(500,400);
		layer = new PlotContext2D();
		
		// 目盛りをつける
			layer.getAxisX().setLabel("x");
			layer.getAxisY().setLabel("y");

		// 座標固定
		layer.setAutoScale(0,false);
		layer.setAutoScale(1,false);
		
		RealRange range = new RealRange(0, 0, 1, 1);
		layer.setActiveRange(range);
			
		// 点
			plotdata = new XYData2D(datas);	// セット
			// plotdata is the object LightPathEvent refills with each new path; its name comes
			// from the applet's resources.
			plotdata.setDataName( MCLight.system.getResourceString("discrete") );
			Plotter pt = new LinePlotter(
				new IconPlotter(plotdata , new StarIcon()));
			layer.addPlotter(pt);
			
		SquarePlotRenderer2D renderer = new SquarePlotRenderer2D(layer);
		graph.addRenderer(renderer);
			
		// 関数
			PlotData fd = new FunctionData2D(new Continue());
			fd.setDataName( MCLight.system.getResourceString("continuous") );
			
			LinePlotter lp = new LinePlotter(fd);
			lp.setColor(new Color(0xFFCCCC));
			layer.addPlotter(lp);
			
		// 背景
			PlotData cd = new XYData2D(datas);
			cd.setDataName(null);
			// Added after the points and curve; it reads the active range from the render info at
			// draw time.
			CBGPainter cp = new CBGPainter(cd);
			layer.addPlotter(cp);
			
			add("Center", graph);
			
			Panel sub = new Panel();
		
		// スタートボタン
			Button but=new Button("start");
			but.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					go();
				}
			});
			sub.add(but);
		
		// ストップボタン
			Button stp=new Button("stop");
			stp.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					stop();
				}
			});
			sub.add(stp);
		
		add("North", sub);
		
		// ステータス
		status = new Label(MCLight.system.getResourceString("push"));
		add("South", status);
	}
	
	/**
	 * シミュレーションを始める
	 */
	protected void go(){
		stop();
		
		//------------------------
		initData();
		//------------------------
		// Built here on each start, before its thread, so that stop() always reaches it; limit()
		// and rndPower() are read at that moment.
		ses = new MCSession(new LightPathMaker());
		ses.addEvent(new LightPathEvent());
		ses.setLimit( limit() );
		
		// The first candidate is a LightPathData over the fresh diagonal points.
		ses.setData(new LightPathData(datas));
		thread = new Thread(this);
		thread.start();
	}
	
	/**
	 * ウェイトを入れる
	 */
	protected void sleep(){
		// ウェイト
		try{
			// Thread.sleep is static and pauses the calling thread, here the calculation thread,
			// so interval() is the pause per event; an interrupt is only printed.
			thread.sleep( interval() );
		}catch(InterruptedException e){
			System.out.println("interrupted...");
		}
	}
	
	// 問題の計算用スレッド
	Thread thread;
	MCSession ses;
	
	/**
	 *	スレッド開始
	 */
	public void run(){
		ses.start();
	}
	
	/**
	 * データを初期化
	 */
	protected void initData(){
		this.datas = new Vector2D[num()];
		int num = num();
		
		for(int i=0 ; i<num ; i++){
			datas[i] = new Vector2D();
			
			// With num() = 3 the points are (0,0), (0.5,0.5) and (1,1); the spacing needs num() of
			// at least 2.
			double x = 1.0/(num-1)*i;
			datas[i].set(x , x);
		}
	}
	
	/**
	 * 計算停止
	 */
	public void stop(){
		if( ses != null ){ ses.stop(); }
	}
	
	//######################################################################
	//		計算用クラス群
	//######################################################################
		// 求めたい経路
		class Continue extends AFunction{
			 public double f(double x){
				 // Arc of the circle centred at (-1, 2) with radius sqrt 5, passing through (0,0)
				 // and (1,1) like the path.
				 return - Math.sqrt(5.0 -(x+1.0)*(x+1.0)) +2.0;
			 }
		}
		
		// 計算main
		class LightPathData implements RandomData{
			
			double dis = 0.0;			// 経路の長さ(動的エネルギー)
			Vector2D[] points;			// 点の列
			
			/**
			 * コンストラクタ
			 */
			LightPathData(Vector2D[] source){
				int num = source.length;
				points = new Vector2D[num];
				for(int i=0 ; i<num ; i++){
					this.points[i] = source[i].getCopy();
				}
			}
			
			/**
			 * 値の計算(エネルギー)
			 */
			public double evaluate(){
				double t=0.0;
				
				for(int i=0 ; i<points.length-1 ; i++){
					// Any point but the last with y outside [0, 1] makes the cost 1.0E60.
					if( (points[i].y > 1.0) ||
						(points[i].y < 0.0) )
						return 1.0E60;
					// Segment length weighted by 1/(1 + x) at its right end; the three-point
					// diagonal scores 0.4714 + 0.3536 = 0.825.
					t += f(points[i+1].x)*Math.sqrt(
						Math.pow( points[i+1].x - points[i].x , 2.0)+
						Math.pow( points[i+1].y - points[i].y , 2.0)
					) ;
				}
				
				// Kept for the status label in LightPathEvent.
				dis = t;
		    	return t;
			}
			
			/**
			 * 受け入れたとき呼び出される
			 */
			public void onAccepted(){}
			
			/**
			 * 破棄したとき呼び出される
			 */
			public void onFailed(){}
			
			/**
			 * コピーを返す
			 */
			public RandomData getCopy(){
				return new LightPathData(points);
			}
			
			// 1/(1+x)
			double f(double x){
				return 1.0/(1.0+x);
			}
		}
		
		// 計算サブ
		class LightPathMaker implements RandomMaker{
			
			/**
			 * Read once when go() builds the maker, so later rndPower changes apply only from the
			 * next start.
			 */
			double width = rndPower();
			
			/**
			 * 新しい試行データを作成する
			 */
			public RandomData makeRandom(RandomData lastData){
				LightPathData ld = (LightPathData)lastData;
				LightPathData next = new LightPathData(ld.points);
				Vector2D[] ps = next.points;
				// Index runs from 1 to length-2, keeping both end points fixed.
				int rnd = 1+ (int)(Math.random()*(ps.length -2));
				
				// Shift is uniform in (-width/2, width/2].
				ps[rnd].y 
					+= ( 0.5-Math.random() ) * width;
				
				return next;
			}
		}
	
		// 計算イベント
		class LightPathEvent extends MCEvent{
			long count = 0;
			long step = 0;			// step数
			long coresp = 0;		// 続けて降下した回数
			
			double ex;
			
			/**
			 * 計算中に呼び出される
			 */
			public void event(RandomData data , boolean accepted){
				count ++;
				
				Vector2D[] ps = ((LightPathData)data).points;
				double dis = ((LightPathData)data).dis;
				
				// With step at 0 this holds on every call, so each event pauses and redraws.
				if( count >= step ){
					sleep();
					
					// ステータス
					status.setText( MCLight.system.
						getResourceString("lightPath")+" : "+dis );
					
					// データ
					plotdata.setData(ps);
					
					// 更新
					layer.updatePlotter();
			    	
					count = 0;
					coresp = 0;
				}else{
					coresp ++;
				}
				
				// 乱数幅を縮める
				if( coresp >=30 ){ rndPower(rndPower()/3.0);  }
			}
		}
}
