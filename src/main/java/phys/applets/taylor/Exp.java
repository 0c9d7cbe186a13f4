/*
 * Supplies exp(x); every derivative is exp(x), and r = 0 returns 1, its value at 0.
 */
package phys.applets.taylor;

class Exp extends ExpansibleFunction{
	public double f(double x){
		return Math.exp(x);
	}
	public double dif(double x,int r){
		if(r==0)return 1.0;
		return Math.exp(x);
	}
	public String getName(){
		return "exp(x)";
	}
	public double getSx(){
		return -5;
	}
	public double getEx(){
		return 5;
	}
}
