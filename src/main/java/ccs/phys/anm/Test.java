/*
 * Builds a demo window showing a scene driven by a processor with time scale 3. Two balls follow
 * vibration paths and a fixed anchor sits at (0, -1); two springs and one rod link them. The scene
 * is drawn on a 400 by 400 canvas under its control bar, and an optional first argument is passed
 * to ImagePainter as the canvas background.
 */
package ccs.phys.anm;

import ccs.comp.BufferedCanvas;
import ccs.comp.ImagePainter;
import ccs.comp.WFrame;

import java.awt.Color;

/**
 * Test class for model animation.
 */
public class Test {

	public static void main(String[] args){
		WFrame f = new WFrame("anime test");

		final Vibration vf1 = new Vibration();
		vf1.y = 0.3;
		vf1.p = 1.0;
		
		final Vibration vf2 = new Vibration();
		
		final Fixed fx = new Fixed();
		fx.x = 0.0;
		fx.y = -1.0;
		
		FlexibleTimeProcessor sp = new FlexibleTimeProcessor();
		sp.setTimeScale(3.0);
		PhysScene2d scene = new PhysScene2d(sp);
		// Objects are built inside init from the system it receives. The first ball and the label
		// both follow vf1, and the anchor is a plain PhysObject2d on the Fixed path.
		scene.setInitializer(new PhysInitializer(){
			public void init(PhysSystem sys){
				Ball obj = new Ball(sys, vf1);
				LabeledObject lo = new LabeledObject(sys, vf1, "hello!!");
				Ball obj2 = new Ball(sys, vf2);
				obj2.setColor(Color.red);
				sys.connect(obj, obj2, new SpringConnection());
				PhysObject2d fff = new PhysObject2d(sys, fx);
				sys.connect(obj, fff, new SpringConnection());
				sys.connect(fff, obj2, new RodConnection());
				
			}
		});
		scene.setSizeScale(0.3);
		BufferedCanvas canvas = scene.getCanvas(400, 400);
		if(args.length != 0){
			ImagePainter rc = new ImagePainter(args[0], 2, canvas);
			rc.filter(Color.white);
			canvas.setBackground(rc);
		}
		
		f.add("North", scene.getController());
		f.add("Center", canvas);
		
		f.pack();
		f.show();
	}
}
