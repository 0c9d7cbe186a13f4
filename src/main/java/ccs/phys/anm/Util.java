/*
 * Static factories for function objects. getVF pairs two scalar functions or fixes a point, getSF
 * wraps a value in FixSFunction, and getF returns the constant function from FunctionUtil.
 */
package ccs.phys.anm;

import ccs.math.FunctionUtil;
import ccs.math.ScalarFunction;
import ccs.math.VectorFunction;

/** 
 * Utilities for functions.
 */

public class Util {
	public static VectorFunction getVF(ScalarFunction funcx, ScalarFunction funcy){
		return new EasyFunction(funcx, funcy);
	}
	public static VectorFunction getVF(double posx, double posy){
		return new Fixed2d(posx, posy);
	}
	public static ScalarFunction getSF(double x){
		return new FixSFunction(x);
	}

	/**
	 * Returns constant scalar function with given value.
	 */
 	public static ScalarFunction getF(double x){
    	return FunctionUtil.constant(x);
    }

}
