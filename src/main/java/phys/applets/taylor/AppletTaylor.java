/*
 * Plots a chosen function beside its Taylor polynomial about x = 0 of order 0 to 20. Both Choice
 * controls call updater, which reads the selected function and order and passes them to setData.
 * setData samples the function over its own range, rebuilds both data sets and resets the visible
 * range. init must create layer, edata and tdata before its first setData call.
 */
package phys.applets.taylor;

import ccs.comp.DefaultRectPainter;
import ccs.comp.ngraph.AWTPlotComponent;
import ccs.comp.ngraph.ColorManager;
import ccs.comp.ngraph.PlotContext2D;
import ccs.comp.ngraph.Plotter;
import ccs.comp.ngraph.SquarePlotRenderer2D;
import ccs.comp.ngraph.SquarePlotRenderingParam;
import ccs.comp.ngraph.XYData2D;
import ccs.comp.ngraph.d2.IconManager;
import ccs.comp.ngraph.d2.IconPlotter;
import ccs.comp.ngraph.d2.LinePlotter;
import ccs.math.RealRange;
import ccs.math.Vector2D;

import java.awt.BorderLayout;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import phys.BasicApplet;
import phys.Coefficient;

public class AppletTaylor extends BasicApplet{

	Choice rank, func;
	AWTPlotComponent graph;
	XYData2D tdata, edata;
	PlotContext2D layer;
	public AppletTaylor(){
		// The order of addElement fixes the menu: Choice index i picks funcs element i in updater.
		funcs = new Vector();
		funcs.addElement(new Sin());
		funcs.addElement(new Cos());
		funcs.addElement(new Exp());
		funcs.addElement(new Log());
		funcs.addElement(new Cosh());
		funcs.addElement(new Sinh());
	}
	
	protected void calc(){}
	
	protected Coefficient[] registCtrls(){
		return null;
	}
	
	protected void registData(PlotContext2D layer){
	}
	
	static double wd = 5;
	static Vector funcs;
	public void init(){
		Panel root = new Panel(new BorderLayout());
		Panel p = new Panel();
		rank = new Choice();
		rank.addItemListener(new ItemListener(){
			public void itemStateChanged(ItemEvent e){
				updater();
			}
		});
		// Entries run from 0 to 20, so the selected index equals the polynomial order.
		for(int i = 0;i < 21;i++){
			rank.add(""+i);
		}
		p.add(new Label(getResourceString("series")+":",Label.RIGHT));
		p.add(rank);

		func = new Choice();
		func.addItemListener(new ItemListener(){
			public void itemStateChanged(ItemEvent e){
				updater();
			}
		});
		ExpansibleFunction ff = null;
		for(int i = 0;i < funcs.size();i++){
			ff = (ExpansibleFunction)funcs.elementAt(i);
			func.add(ff.getName());
		}
		p.add(new Label(getResourceString("function")+":",Label.RIGHT));
		p.add(func);

		root.add("North",p);


		ColorManager.reset();
		IconManager.reset();

		graph = new AWTPlotComponent(600,400);
		layer = new PlotContext2D();
		layer.getAxisX().setLabel("X axis");
		layer.getAxisY().setLabel("Y axis");
		RealRange range1 = new RealRange(-wd,-wd,wd*2,wd*2);
		layer.setActiveRange(range1);
		layer.setAutoScale(0,true);
		layer.setAutoScale(1,false);

		//注ぎ込む
		Vector2D v = new Vector2D(), vs[]={v};
		edata = new XYData2D(vs);
		tdata = new XYData2D(vs);

		//データmake
		ff = (ExpansibleFunction)funcs.firstElement();
		setData(ff,0);

		//Plotter
		Plotter pl = new IconPlotter(edata);
		layer.addPlotter(pl);
		pl = new LinePlotter(tdata);
		layer.addPlotter(pl);
		
		SquarePlotRenderingParam param = new SquarePlotRenderingParam();
		param.contentBackgroundPainter = new DefaultRectPainter(Color.white);
		SquarePlotRenderer2D renderer = new SquarePlotRenderer2D(layer,param);

		graph.addRenderer(renderer);
		root.add("Center", graph);
		this.add(root);
	}
	private void updater(){
		int f=func.getSelectedIndex(), r=rank.getSelectedIndex();
		setData(((ExpansibleFunction)funcs.elementAt(f)),r);
	}
	private void setData(ExpansibleFunction f,int r){
		tdata.setDataName(f.getName());
		edata.setDataName("taylor :" + f.getName());

		//テイラー展開部分
		int num = 80;
		double width = f.getEx()-f.getSx();
		double dx = width/num, sx = f.getSx();
		Vector2D[] eret = new Vector2D[num], tret = new Vector2D[num];
		for(int i = 0;i < num;i++){
			//データ出力
			eret[i] = new Vector2D();
			tret[i] = new Vector2D();
			double x = dx * i + sx;
			tret[i].x = x;
			eret[i].x = x;
			tret[i].y = f.f(x);
			eret[i].y = 0;
			// Sums dif(0,j) * x^j / j! for j = 0..r, always expanding at 0 whatever x is; for exp
			// with r = 2 at x = 1 this gives 1 + 1 + 0.5 = 2.5.
			for(int j = 0;j < r + 1;j++){
				if(j==0){
					eret[i].y += f.dif(0,0);
				}else{
					eret[i].y += f.dif(0,j) * Math.pow(x,j)/getn(j);
				}
			}
		}
		tdata.setData(tret);
		edata.setData(eret);

		// x spans the function's own range, while y stays fixed at -wd..wd, so large series values
		// fall outside the plot.
		RealRange range2 = new RealRange(f.getSx(), -wd,f.getEx()-f.getSx() ,wd*2);
		layer.setActiveRange(range2);
		layer.updateRenderer();
	}
	/**
	 * Computes r! in double; getn(0) = 1 because the loop is skipped, and getn(20) ≈ 2.43e18.
	 */
	double getn(int r){
		double a = 1;
		for(int i = 1;i <= r;i++){
			a *= i;
		}
		return a;
	}
}
