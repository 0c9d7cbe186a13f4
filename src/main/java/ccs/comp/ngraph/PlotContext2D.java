package ccs.comp.ngraph;

import ccs.math.RealRange;
import java.util.Vector;

/**
 * The model of a 2-D plot: plotters, axes, autoscale flags, the active range and the default data range.
 * updatePlotter only marks the context dirty and repaints; ranges are recomputed when next read.
 */
public class PlotContext2D
{
	protected Vector plotters=new Vector();
	protected Vector renderers=new Vector();
	protected Axis axisX=new Axis(),axisY=new Axis();
	protected boolean[] autoScale={true,true};
	protected RealRange activeRange=new RealRange(0,0,1,1);
	protected boolean hasDefaultRange=false;
	protected double defaultMin,defaultMax;
	protected boolean dirty=true;

	public PlotContext2D()
	{
	}

	public Axis getAxisX()
	{
		return axisX;
	}

	public Axis getAxisY()
	{
		return axisY;
	}

	/** axis 0=x, 1=y. */
	public synchronized void setAutoScale(int axis,boolean on)
	{
		autoScale[axis]=on;
		dirty=true;
	}

	public synchronized void setActiveRange(RealRange r)
	{
		activeRange=r.getCopy();
		dirty=true;
	}

	/** The range shown, autoscaled axes included. */
	public synchronized RealRange getActiveRange()
	{
		if(dirty) rescale();
		return activeRange;
	}

	/** x interval over which function data is sampled. */
	public synchronized void setDefaultDataRange(double min,double max)
	{
		hasDefaultRange=true;
		defaultMin=min;
		defaultMax=max;
		dirty=true;
	}

	/** The range handed to PlotData.getArray: the default data range in x if set, else the active range. */
	public synchronized RealRange getSamplingRange()
	{
		if(!hasDefaultRange) return activeRange;
		return new RealRange(defaultMin,activeRange.pos(1),defaultMax-defaultMin,activeRange.end(1)-activeRange.pos(1));
	}

	public synchronized void addPlotter(Plotter p)
	{
		plotters.addElement(p);
		dirty=true;
	}

	public synchronized void removeAllPlotter()
	{
		plotters.removeAllElements();
		dirty=true;
	}

	public synchronized Plotter[] getPlotters()
	{
		Plotter[] a=new Plotter[plotters.size()];
		plotters.copyInto(a);
		return a;
	}

	/** Renderers registered here are repainted on updates. */
	synchronized void addRenderer(SquarePlotRenderer2D r)
	{
		renderers.addElement(r);
	}

	/** Data changed: recompute at the next paint and repaint. Safe from any thread. */
	public void updatePlotter()
	{
		synchronized(this)
		{
			dirty=true;
		}
		for(int i=0;i<renderers.size();i++) ((SquarePlotRenderer2D)renderers.elementAt(i)).repaint();
	}

	public void updateRenderer()
	{
		updatePlotter();
	}

	/** Sets each autoscaled axis to the union of the plotters' data bounds. */
	protected void rescale()
	{
		dirty=false;
		if(!autoScale[0] && !autoScale[1]) return;
		RealRange s=getSamplingRange();
		double x0=Double.POSITIVE_INFINITY,y0=x0,x1=Double.NEGATIVE_INFINITY,y1=x1;
		for(int i=0;i<plotters.size();i++)
		{
			PlotData d=((Plotter)plotters.elementAt(i)).getPlotData();
			RealRange b=PlotData.boundsOf(d.getArray(s));
			if(b==null) continue;
			x0=Math.min(x0,b.pos(0));x1=Math.max(x1,b.end(0));
			y0=Math.min(y0,b.pos(1));y1=Math.max(y1,b.end(1));
		}
		if(x0>x1) return;
		double ax=activeRange.pos(0),ex=activeRange.end(0),ay=activeRange.pos(1),ey=activeRange.end(1);
		if(autoScale[0])
		{
			double p=(x0==x1)? pad(x0) : 0;
			ax=x0-p;ex=x1+p;
		}
		if(autoScale[1])
		{
			double p=(y0==y1)? pad(y0) : 0;
			ay=y0-p;ey=y1+p;
		}
		activeRange=new RealRange(ax,ay,ex-ax,ey-ay);
	}

	private static double pad(double v)
	{
		return (v==0)? 1 : Math.abs(v)*0.1;
	}
}
