/*
 * Applet that shows two independent scenes, TwoMix and MultiMix, on tabs, each with its own
 * session and buttons. The constructor stores the instance in the static system field; init
 * initializes both scenes before adding them to the TabPanel, and stop halts both sessions. The
 * BasicApplet hooks are left empty.
 */
package phys.applets.light1;

import ccs.comp.TabPanel;
import ccs.comp.ngraph.PlotContext2D;

import phys.BasicApplet;
import phys.Coefficient;

/**
 * 最短時間経路問題のシミュレーションを行う。
 */
public class MCLight extends BasicApplet{
    private static final long serialVersionUID = -7193121221274978060L;
    
	//#################################################################
	//					各システムのシミュレーション
	//					-状態を格納しセッティングする
	//#################################################################
		// 2つの媒質
		BaseScene system1 = new TwoMix();
		// 多種の媒質
		BaseScene system2 = new MultiMix();
	//#################################################################
	
	public static MCLight system;
	public MCLight(){ system = this; }
	
	/**
	 * 初期化
	 */
	public void init(){
		// それぞれ別システムである
		system1.init();
		system2.init();
		
		// タブで表示
		TabPanel tabs = new TabPanel();
		tabs.add( system1 , "Two System");
		tabs.add( system2 , "Multi System");
		
		add(tabs);
	}
	
	public void stop(){
		system1.stop();
		system2.stop();
	}
	
	//########################## BasicApplet.class のABSTRACT #########
	
	// 計算 -> このシステムコントロール
	protected void calc(){}
	// 係数 -> Applet側のコントロール
	protected Coefficient[] registCtrls(){ return null; }
	// データ登録 -> システムのコントロール
	protected void registData(PlotContext2D layer){}
}
