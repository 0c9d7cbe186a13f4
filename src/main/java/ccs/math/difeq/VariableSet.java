package ccs.math.difeq;

/**
 * State of a second order equation: x the independent variable, y the value and dy = y'.
 */
public class VariableSet
{
	public double x,y,dy;

	public VariableSet(double x,double y,double dy)
	{
		set(x,y,dy);
	}

	public void set(double x,double y,double dy)
	{
		this.x=x;
		this.y=y;
		this.dy=dy;
	}
}
