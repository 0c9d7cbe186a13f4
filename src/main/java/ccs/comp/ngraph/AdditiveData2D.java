package ccs.comp.ngraph;

import ccs.math.MathVector;
import ccs.math.RealRange;
import ccs.math.Vector2D;
import java.util.Vector;

/**
 * A growing series of points; add may run on another thread than the painting.
 */
public class AdditiveData2D extends PlotData2D
{
	protected Vector buffer=new Vector();

	public AdditiveData2D()
	{
	}

	public synchronized void add(double x,double y)
	{
		buffer.addElement(new Vector2D(x,y));
	}

	public synchronized void resetBuffer()
	{
		buffer.removeAllElements();
	}

	/** A snapshot of the points added so far. */
	public synchronized MathVector[] getArray(RealRange range)
	{
		MathVector[] a=new MathVector[buffer.size()];
		buffer.copyInto(a);
		return a;
	}
}
