package ccs.phys.anm;

/**
 * Constant position given at construction.
 */
public class Fixed2d extends Fixed
{
	public Fixed2d(double x, double y)
	{
		this.x = x;
		this.y = y;
	}
}
