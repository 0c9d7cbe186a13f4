/*
 * Draws an elastic link between two connected objects as a zigzag polyline. It has a straight
 * lead, three up-and-down waves and a straight tail, with points placed along the axis in
 * thirteenths of its length.
 */
package ccs.phys.anm;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;

/** 
 * Spring model (elastic connection).
 */

public class SpringConnection extends Connection2d {
	protected Color color;
	public SpringConnection(){
		color = Color.darkGray;
	}
	public void setColor(Color color){
		this.color = color;
	}
	public Color getColor(){
		return color;
	}	
	public void draw(Graphics g){
		g.setColor(color);
		Point d1 = getObject(0).get2dPos();
		Point d2 = getObject(1).get2dPos();
		tx = d1.x;
		ty = d1.y;
		dx = d2.x - tx;
		dy = d2.y - ty;
		
		w = Math.sqrt(Math.pow(dx,2) + Math.pow(dy,2));
		cos = dx/w;
		sin = dy/w;
		// Dividing by w cancels the later multiply, so the zigzag amplitude is fixed in pixels:
		// 2/13*50 is about 7.7 pixels either side.
		ww = 50.0/w;

		// The loop starts at 1 because point 0 is the first object's own position, already held in
		// tx and ty. Each segment runs from the previous point to the next, and the last point, at
		// xs 1.0 and ys 0.0, is the second object's position up to integer truncation.
		for(int i=1; i<xs.length; i++){
			ttx = d1.x + (int)((xs[i]*cos - ys[i]*sin*ww)*w);
			tty = d1.y + (int)((xs[i]*sin + ys[i]*cos*ww)*w);
			g.drawLine(tx, ty, ttx, tty);

			tx = ttx;
			ty = tty;
		}

		
	}
	private int tx, ttx, ty, tty;
	private double cos, sin, w, ww, dx, dy;
	private static final double lg = 13.0;
	private static final double[] xs = {0.0, 3.0/lg, 4.0/lg, 5.0/lg, 6.0/lg, 7.0/lg, 8.0/lg, 9.0/lg, 10.0/lg, 1.0};
	private static final double[] ys = {0.0, 0.0, 2.0/lg, -2.0/lg, 2.0/lg, -2.0/lg, 2.0/lg, -2.0/lg, 0.0, 0.0};
}
