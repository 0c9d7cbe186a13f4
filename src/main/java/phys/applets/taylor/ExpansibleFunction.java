/*
 * Contract for the Taylor plot: value f, r-th derivative dif at x, menu name, and plotting range
 * from getSx to getEx.
 */
package phys.applets.taylor;

import ccs.math.AFunction;

abstract class ExpansibleFunction extends AFunction{
	public abstract double dif(double x,int r);
	public abstract String getName();
	public abstract double getSx();
	public abstract double getEx();
}
