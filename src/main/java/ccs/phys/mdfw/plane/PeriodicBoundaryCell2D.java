package ccs.phys.mdfw.plane;

import ccs.math.MathVector;
import ccs.math.RealRange;
import ccs.math.Vector2D;
import ccs.phys.mdfw.PairParticleCollection;
import ccs.phys.mdfw.Particle;
import ccs.phys.mdfw.SingleSubCellPairCollection;
import ccs.phys.mdfw.SubCell;
import ccs.phys.mdfw.SubCellPairCollection;
import ccs.phys.mdfw.SubCellProxy;
import ccs.phys.mdfw.SystemCell;

/**
 * Square cell with periodic boundaries in both directions, divided into n x n subcells.
 */
public class PeriodicBoundaryCell2D extends SystemCell2D
{
	/**
	 * Subcell (i, j) has id i + j n. Each subcell gets proxies for itself and its 8 neighbours;
	 * a neighbour index wrapped below 0 gets the offset -size, one wrapped past n-1 gets +size.
	 */
	public static SystemCell2D getSystemCell(double size, int n)
	{
		double f = size / n;
		SubCell[] sbarray = new SubCell[n * n];
		for(int i=0; i<n; i++)
		{
			for(int j=0; j<n; j++)
			{
				int id = i + j * n;
				sbarray[id] = new SubCell2D(new RealRange(new Vector2D(i * f, j * f), new Vector2D(f, f)), id);
			}
		}
		for(int i=0; i<n; i++)
		{
			for(int j=0; j<n; j++)
			{
				SubCellProxy[] proxies = new SubCellProxy[9];
				for(int k=0; k<3; k++)
				{
					for(int m=0; m<3; m++)
					{
						int x = i + k - 1, y = j + m - 1;
						Vector2D off = new Vector2D(x < 0 ? -size : (x >= n ? size : 0), y < 0 ? -size : (y >= n ? size : 0));
						proxies[k * 3 + m] = new SubCellProxy(sbarray[(x + n) % n + ((y + n) % n) * n], off);
					}
				}
				sbarray[i + j * n].setSubCellProxies(proxies);
			}
		}
		PairParticleCollection ppc = (n == 1) ? new SingleSubCellPairCollection() : new SubCellPairCollection();
		return new PeriodicBoundaryCell2D(new Vector2D(size, size), sbarray, n, ppc);
	}

	private int n;

	protected PeriodicBoundaryCell2D(MathVector size, SubCell[] cells, int n, PairParticleCollection ppc)
	{
		super(size, cells, ppc);
		this.n = n;
	}

	public SystemCell getCopy()
	{
		SubCell[] subs = new SubCell[getSubCells().length];
		for(int i=0; i<subs.length; i++)
		{
			subs[i] = getSubCells()[i].getCopy();
		}
		SystemCell copy = new PeriodicBoundaryCell2D(getSize().getCopy(), subs, n, getPairParticleCollection().getCopy());
		for(int i=0; i<subs.length; i++)
		{
			getSubCells()[i].copySubCellProxiesTo(subs[i], copy);
		}
		Particle[] ps = getParticles();
		for(int i=0; i<ps.length; i++)
		{
			copy.addParticle(ps[i].getCopy());
		}
		return copy;
	}

	/**
	 * Returns null outside [0, size) on either axis.
	 */
	public SubCell getSubCell(MathVector pos)
	{
		double s = getSize().v(0);
		if(pos.v(0) < 0 || pos.v(1) < 0 || pos.v(0) >= s || pos.v(1) >= s)
		{
			return null;
		}
		int ix = Math.min((int)(pos.v(0) * n / s), n - 1);
		int iy = Math.min((int)(pos.v(1) * n / s), n - 1);
		return getSubCells()[ix + iy * n];
	}
}
