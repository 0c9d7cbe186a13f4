/*
 * Lays out a plot area inside the given bounds and paints the plot in two stages. The first stage
 * uses a clipped copy of the Graphics for the background fill and the plotters, with background
 * plotters drawn first. The second stage uses the original Graphics for the frame, ticks, numbers,
 * axis labels and legend. The constructor registers the renderer with its context. repaint does
 * nothing until setComponent has given it a target. Tick values and their text come from the
 * static ticks and format helpers.
 */
package ccs.comp.ngraph;

import ccs.math.RealRange;
import java.awt.Color;
import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Vector;

/**
 * Renders a PlotContext2D: plot area with background, plotters, framed axes with ticks, numbers and labels, and a legend.
 */
public class SquarePlotRenderer2D implements PlotRenderer
{
	protected PlotContext2D context;
	protected SquarePlotRenderingParam param;
	protected Component component;

	public SquarePlotRenderer2D(PlotContext2D ctx)
	{
		this(ctx,new SquarePlotRenderingParam());
	}

	public SquarePlotRenderer2D(PlotContext2D ctx,SquarePlotRenderingParam p)
	{
		context=ctx;
		param=p;
		ctx.addRenderer(this);
	}

	public void setComponent(Component c)
	{
		component=c;
	}

	void repaint()
	{
		if(component!=null) component.repaint();
	}

	public void render(Graphics g,Rectangle bounds)
	{
		FontMetrics fm=g.getFontMetrics();
		int fh=fm.getHeight();
		// The left margin is the width of a sample tick number plus 8 px, and the top margin is
		// two text lines, leaving room for the numbers and the y label.
		Rectangle a=new Rectangle(bounds.x+fm.stringWidth("-0.000000")+8,bounds.y+2*fh,0,0);
		a.width=bounds.x+bounds.width-10-a.x;
		a.height=bounds.y+bounds.height-2*fh-10-a.y;
		if(param.squareRect)
		{
			int s=Math.min(a.width,a.height);
			a.x+=(a.width-s)/2;
			a.width=a.height=s;
		}
		// Bounds too small for the margins give a non-positive size, and then nothing is drawn.
		if(a.width<=0 || a.height<=0) return;
		RealRange r=context.getActiveRange();
		RenderingInfo2D info;
		Graphics cg=g.create();
		// The clip is one pixel wider and taller than the area, so drawing on its right and bottom
		// edge stays visible.
		cg.clipRect(a.x,a.y,a.width+1,a.height+1);
		if(param.contentBackgroundPainter!=null) param.contentBackgroundPainter.paint(cg,a);
		info=new RenderingInfo2D(cg,a,r,context);
		Plotter[] ps=context.getPlotters();
		// Pass 0 draws the plotters whose isBackground is true and pass 1 draws the rest, so
		// background plotters end up underneath; plotters that are not Plotter2D are skipped.
		for(int pass=0;pass<2;pass++)
			for(int i=0;i<ps.length;i++)
				if(ps[i] instanceof Plotter2D && ((Plotter2D)ps[i]).isBackground()==(pass==0))
					((Plotter2D)ps[i]).render(info);
		cg.dispose();
		// The decorations are drawn unclipped, because the numbers and labels lie outside the plot
		// area.
		info=new RenderingInfo2D(g,a,r,context);
		g.setColor(Color.black);
		g.drawRect(a.x,a.y,a.width,a.height);
		double[] t=ticks(r.pos(0),r.end(0));
		for(int i=0;i<t.length;i++)
		{
			int x=info.real2graphicsX(t[i]);
			String s=format(t[i],t);
			g.drawLine(x,a.y+a.height,x,a.y+a.height-5);
			g.drawString(s,x-fm.stringWidth(s)/2,a.y+a.height+fh);
		}
		t=ticks(r.pos(1),r.end(1));
		for(int i=0;i<t.length;i++)
		{
			int y=info.real2graphicsY(t[i]);
			String s=format(t[i],t);
			g.drawLine(a.x,y,a.x+5,y);
			g.drawString(s,a.x-fm.stringWidth(s)-4,y+fm.getAscent()/2-1);
		}
		String lx=context.getAxisX().getLabel(),ly=context.getAxisY().getLabel();
		if(lx!=null) g.drawString(lx,a.x+(a.width-fm.stringWidth(lx))/2,a.y+a.height+2*fh+2);
		if(ly!=null) g.drawString(ly,Math.max(bounds.x+2,a.x-fm.stringWidth(ly)/2),bounds.y+fh);
		drawLegend(g,a,ps,fm);
	}

	/** Lists the named 2-D plotters, each with its symbol, in a box placed by the legend positions. */
	protected void drawLegend(Graphics g,Rectangle a,Plotter[] ps,FontMetrics fm)
	{
		Vector<Plotter2D> named=new Vector<>();
		int w=0,h=fm.getHeight()+2;
		for(int i=0;i<ps.length;i++)
		{
			String s=ps[i].getPlotData().getDataName();
			if(!(ps[i] instanceof Plotter2D) || s==null) continue;
			named.addElement((Plotter2D)ps[i]);
			w=Math.max(w,fm.stringWidth(s));
		}
		int n=named.size();
		if(n==0) return;
		w+=32;
		// Positions -1, 0 and 1 take none, half or all of the free width a.width-w-12; for
		// example, width 200, w 60 and position 1 give x=a.x+6+128.
		int x=a.x+6+(param.legendHorizontalPosition+1)*(a.width-w-12)/2;
		int y=a.y+6+(param.legendVerticalPosition+1)*(a.height-n*h-12)/2;
		g.setColor(Color.white);
		g.fillRect(x,y,w,n*h+4);
		g.setColor(Color.gray);
		g.drawRect(x,y,w,n*h+4);
		for(int k=0;k<n;k++) named.elementAt(k).drawLegend(g,new Rectangle(x+4,y+2+k*h,w-6,h));
	}

	/** Tick values at a 1-2-5 step inside [min,max]. */
	static double[] ticks(double min,double max)
	{
		double span=max-min;
		if(!(span>0) || Double.isInfinite(span)) return new double[0];
		// Example: span 3 gives span/5=0.6 and a base step of 0.1; 3/0.1=30 is above 20, so the
		// step becomes 0.5 and the ticks fall at multiples of 0.5.
		double step=Math.pow(10,Math.floor(Math.log10(span/5)));
		if(span/step>20) step*=5;
		else if(span/step>8) step*=2;
		// The 1e-9 tolerance keeps an end that lies on a multiple of step despite rounding error.
		long k0=(long)Math.ceil(min/step-1e-9),k1=(long)Math.floor(max/step+1e-9);
		double[] t=new double[(int)Math.max(0,k1-k0+1)];
		for(int i=0;i<t.length;i++) t[i]=(k0+i)*step;
		return t;
	}

	static String format(double v,double[] t)
	{
		// The decimal places follow the tick step, so step 0.5 gives ceil(0.301)=1 digit and step
		// 10 gives 0; with a single tick the value itself stands in for the step.
		double step=(t.length>1)? t[1]-t[0] : Math.abs(v);
		int d=(step>0)? Math.max(0,(int)Math.ceil(-Math.log10(step)-1e-9)) : 0;
		// A value within a millionth of a step of zero is set to 0, so a rounding residue such as
		// -1e-17 prints as 0 rather than with a minus sign.
		if(Math.abs(v)<step*1e-6) v=0;
		return String.format("%."+d+"f",v);
	}
}
