/*
 * Supplies cos(x) to the Taylor plot, with dif giving its r-th derivative by the cycle cos, -sin,
 * -cos, sin; r = 0 returns 1, the value at x = 0 that setData uses.
 */
package phys.applets.taylor;

class Cos extends ExpansibleFunction{
	public double f(double x){
		return Math.cos(x);
	}
	public double dif(double x,int r){
		if(r==0)return 1.0;
		if(r%2 == 0){
			r >>= 1;
			if(r%2 == 0){
				return Math.cos(x);
			}else{
				return -Math.cos(x);
			}
		}else{
			r >>= 1;
			if(r%2 == 0){
				return -Math.sin(x);
			}else{
				return Math.sin(x);
			}
		}
	}
	public String getName(){
		return "cos(x)";
	}
	public double getSx(){
		return -5;
	}
	public double getEx(){
		return 5;
	}
}
