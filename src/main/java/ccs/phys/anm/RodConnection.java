/*
 * Draws a rigid link between the two connected objects as a filled quadrilateral between their
 * screen positions. Color and half-width in pixels can be set, and default to dark gray and 5.
 */
package ccs.phys.anm;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;

/** 
 * Rod model (rigid connection).
 */

public class RodConnection extends Connection2d {
	protected Color color;
	protected int width;
	
	public RodConnection(){
		color = Color.darkGray;
		width = 5;
	}
	public RodConnection(Color c){
		color = c; 
		width = 5;
	}
	public void setWidth(int width){
		this.width = width;
	}
	public int getWidth(){
		return this.width;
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

		int tx = d1.x;
		int ty = d1.y;
		double dx = d2.x - tx;
		double dy = d2.y - ty;
		
		double w = Math.sqrt(Math.pow(dx,2) + Math.pow(dy,2));
		double cos = dx/w;
		double sin = dy/w;
		// Dividing width by the length w cancels the later multiply by w. So the corners at ys of
		// -1 and 1 sit width pixels either side of the axis, giving a band 2*width thick.
		double ww = width/w;

		int[] mx = new int[4];
		int[] my = new int[4];
		for(int i=0; i<xs.length; i++){
			mx[i] = d1.x + (int)((xs[i]*cos - ys[i]*sin*ww)*w);
			my[i] = d1.y + (int)((xs[i]*sin + ys[i]*cos*ww)*w);
		}

		g.fillPolygon(mx, my, 4);
	}

	private static final double lg = 1.0;
	private static final double[] xs = {0.0, 1.0, 1.0, 0.0};
	private static final double[] ys = {-1.0, -1.0, 1.0, 1.0};
}
