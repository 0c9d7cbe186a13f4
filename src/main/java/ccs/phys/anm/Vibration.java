/*
 * Maps the first component t of its argument to the point (sin(t+p), cos(2t+p)), a 1:2 Lissajous
 * path shifted by phase p.
 */
package ccs.phys.anm;

import ccs.math.MathVector;
import ccs.math.Vector2D;
import ccs.math.VectorFunctionClass;

/** 
 * Model of vibe motion.
 */
class Vibration extends VectorFunctionClass {
	double y, p;
	Vibration(){
		super(2, 1);
		y = 0.0;
		p = 0.0;
	}
	
	public MathVector f(MathVector arg){
		return new Vector2D(Math.sin(arg.v(0)+p), Math.cos(arg.v(0)*2+p));
	}
}
