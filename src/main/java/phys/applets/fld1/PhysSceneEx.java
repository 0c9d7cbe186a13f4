/*
 * Base for the scenes listed by the field applet. It keeps the parent applet and the key shown in
 * the drop-down. It installs an initializer that zeroes the offset and calls the subclass's
 * initObjects to create the balls.
 */
package phys.applets.fld1;

import ccs.math.VectorFunction;
import ccs.phys.anm.PhysInitializer;
import ccs.phys.anm.PhysScene2d;
import ccs.phys.anm.PhysSystem;

import phys.BasicApplet;

public abstract class PhysSceneEx extends PhysScene2d {
	
	BasicApplet parent;
	String key;
	
	PhysSceneEx(double sscale, double soffset, BasicApplet prt){
		super(sscale, soffset);
		parent=prt;
		// Each reset builds the scene's particles, which fill the square -1..1 around the origin.
		setInitializer(new PhysInitializer(){
			public void init(PhysSystem sys){
				setOffset(0, 0);
				initObjects();
			}
		});
	}
	
	public void initObjects(){}
	
	protected abstract VectorFunction getFunction();
	protected String getKey(){ return key; }
	protected void setKey(String k){ key=k; }

}
