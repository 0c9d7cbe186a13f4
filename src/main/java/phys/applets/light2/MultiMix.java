/*
 * Nine-point scene: 15 ms pauses, limit 10000, step width 0.2.
 */
package phys.applets.light2;

/**
 * 最短時間経路問題のシミュレーションを行う。
 */
public class MultiMix extends BaseScene{

	
	/**
	 * コンストラクタ
	 */
    public MultiMix(){
    	super();
    	num(9);
    	interval(15);
    	limit(10000);
    	rndPower(0.2);
	}
}
