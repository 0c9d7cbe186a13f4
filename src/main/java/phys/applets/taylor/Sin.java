/*
 * Supplies sin(x); dif returns ±cos(x) for odd r and ±sin(x) for even r, so at x = 0 only odd
 * orders count, with r = 1 giving 1 and r = 3 giving -1.
 */
package phys.applets.taylor;

class Sin extends ExpansibleFunction{
	public double f(double x){
		return Math.sin(x);
	}
	public double dif(double x,int r){
		if(r==0)return 0.0;
		if(r%2 == 0){
			r >>= 1;
			if(r%2 == 0){
				return -Math.sin(x);
			}else{
				return Math.sin(x);
			}
		}else{
			r >>= 1;
			if(r%2 == 0){
				return Math.cos(x);
			}else{
				return -Math.cos(x);
			}
		}
	}
	public String getName(){
		return "sin(x)";
	}
	public double getSx(){
		return -5;
	}
	public double getEx(){
		return 5;
	}
}
