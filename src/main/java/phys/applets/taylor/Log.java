/*
 * Supplies log(1+x), returning 0 at or below x = -1; dif gives (r-1)!/(x+1)^r, negated for even r
 * and 0 for r ≤ 0, so each series term at x = 0 reduces to ±x^j/j, e.g. -x^2/2 for j = 2.
 */
package phys.applets.taylor;

class Log extends ExpansibleFunction{
	public double f(double x){
		if(x > -1)
			return Math.log(x+1);
		else
			return 0;
	}
	public double dif(double x,int r){
		if(r <= 0)return 0.0;
		double d = 1/Math.pow(x+1,r) * getn(r-1);
		if(r%2 == 0){
			return -d;
		}else{
			return d;
		}
	}
	protected double getn(int r){
		if(r<=0)return 1;
		double a = 1;
		for(int i = 1;i <= r;i++){
			a *= i;
		}
		return a;
	}
	public String getName(){
		return "log(1+x)";
	}
	public double getSx(){
		return -0.9999;
	}
	public double getEx(){
		return 2;
	}
}
