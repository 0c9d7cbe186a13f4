/*
 * Paints one string in a set colour and font, placed by dx and dy relative to the painted
 * rectangle.
 */
package phys;

import ccs.comp.RectPainter;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

class StringPainter extends RectPainter
{
	String  title;
	Color  color;
	Font  font;
	int  dx,dy;
	int  type;
	StringPainter(String t,Color c,Font f,int dx,int dy)
	{
		setString(t,c,f,dx,dy);
	}
	void setString(String t,Color c,Font f,int dx,int dy)
	{
		title=t;
		color=c;
		font=f;
		this.dx=dx;
		this.dy=dy;
	}
	void setType(int i)
	{
		type=i;
	}
	public void work(Graphics g,Rectangle r)
	{
		g.setColor(color);
		g.setFont(font);
		FontMetrics  fm=g.getFontMetrics();
		int  xx=fm.stringWidth(title),yy=fm.getAscent()+fm.getDescent();
		// Type 0 anchors at the bottom-right corner. In a 400x400 rectangle at 0,0, a string 200
		// wide and 30 high with dx 40 and dy 50 is drawn at x 160, y 320.
		int  ox=r.x+r.width,oy=r.y+r.height;
		if(type!=0){
			ox=xx+dx*3;
			oy=r.y+r.height/3;
		}
		g.drawString(title,ox-xx-dx,oy-dy-yy);
	}
}
