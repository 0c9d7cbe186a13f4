/*
 * Supplies sinh(x) from the exponential formula; dif returns sin(x) for even r and cos(x) for odd
 * r, so at x = 0 odd orders give 1 and even orders 0.
 */
package phys.applets.taylor;

class Sinh extends ExpansibleFunction{
	public double f(double x){
		return 0.5*(Math.exp(x) - Math.exp(-x));
	}
	public double dif(double x,int r){
		if(r==0)return 0.0;
		if(r%2 == 0){
			r >>= 1;
			if(r%2 == 0){
				return Math.sin(x);
			}else{
				return Math.sin(x);
			}
		}else{
			r >>= 1;
			if(r%2 == 0){
				return Math.cos(x);
			}else{
				return Math.cos(x);
			}
		}
	}
	public String getName(){
		return "sinh(x)";
	}
	public double getSx(){
		return -5;
	}
	public double getEx(){
		return 5;
	}
}
