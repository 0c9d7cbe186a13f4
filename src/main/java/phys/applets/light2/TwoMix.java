/*
 * Three-point scene, so only the middle point moves: 100 ms pauses, limit 1000, width 0.1.
 */
package phys.applets.light2;

/**
 * 最短時間経路問題のシミュレーションを行う。
 */
public class TwoMix extends BaseScene{

	
	/**
	 * コンストラクタ
	 */
    public TwoMix(){
    	super();
    	num(3);
    	interval(100);
    	limit(1000);
    	rndPower(0.1);
	}
}
