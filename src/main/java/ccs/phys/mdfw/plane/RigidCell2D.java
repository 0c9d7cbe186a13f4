/*
 * Splits a two-dimensional cell into a grid of subcells, gives each subcell SubCellProxy links to
 * its neighbouring subcells, and keeps particles inside by reflecting them off the walls. The
 * static factories build the subcells with ids x + xnum * y, link the neighbours and pick a pair
 * collection before calling a constructor. getSubCell, getId and getCopy all rely on that id
 * layout, held in xnum and ynum. applyBoundaryCondition mirrors a position back into [0, size) on
 * each axis, flips the matching velocity component and reports the crossing to the listeners
 * registered through addBoundaryEventListener.
 */
package ccs.phys.mdfw.plane;

import ccs.math.MathVector;
import ccs.math.RealRange;
import ccs.math.Vector2D;
import ccs.phys.mdfw.BoundaryEventListener;
import ccs.phys.mdfw.PairParticleCollection;
import ccs.phys.mdfw.Particle;
import ccs.phys.mdfw.SingleSubCellPairCollection;
import ccs.phys.mdfw.SubCell;
import ccs.phys.mdfw.SubCellPairCollection;
import ccs.phys.mdfw.SubCellProxy;
import ccs.phys.mdfw.SystemCell;

import java.util.Vector;

public class RigidCell2D extends SystemCell2D{

	//static factory

	/*square cell*/
	public static RigidCell2D getRigidCell(double s, int n){

		// Square case: n by n subcells of side s / n, where subcell (i, j) gets id i + j * n and i
		// counts along x.
		Vector2D sz = new Vector2D(s, s);
		double f = s/n;
		int nn = n*n;
		Vector2D fsz = new Vector2D(f, f);
		Vector2D pos = new Vector2D(0.0, 0.0);

		SubCell[] sbarray = new SubCell[n*n];
		//create SubCell
		for(int i=0; i<n; ++i){
			for(int j=0; j<n; ++j){
				pos.set(i*f, j*f);
				int id =i + j * n;

				sbarray[id] = new SubCell2D(
					new RealRange(pos.getCopy(), fsz.getCopy()),
					id);
				}
		}

		//create SubCellProxy array.
		Vector proxyList = new Vector();
		Vector2D off = new Vector2D(0.0, 0.0);
		// Neighbours are the subcells of the 3 by 3 block around a subcell, itself included.
		// Blocks past the grid edge in x or y are skipped rather than wrapped, and every link
		// carries the zero offset. For n = 3, corner (0, 0) gets 4 proxies and centre (1, 1) gets
		// 9.
		for(int i=0; i<n; ++i){
			for(int j=0; j<n; ++j){
				proxyList.removeAllElements();
				for(int k=0; k<3; ++k){
					for(int m=0; m<3; ++m){
						int varit = 0, hori = 0;
						if((k == 0 && i==0) || (k==2 && i==n-1))
								continue;
						if((m == 0 && j==0) || (m==2 && j==n-1))
								continue;

						int x = i+k-1, y = j + m -1;
						int ars = x+n*y;

						if(ars < nn && ars >= 0){
							proxyList.addElement(new SubCellProxy(
							sbarray[ars], off));
						}else{
							System.out.println("ars:"+ars + "[" + i+", " + j + "]");
							System.out.println("i:"+i+"  j:"+j +"  k:"+k+"  m:"+m
							+"  [" + x + ", " + y + "]");
						}
					}
				}

				SubCellProxy[] tbs = new SubCellProxy[proxyList.size()];
				for(int a=0; a<tbs.length; ++a)
					tbs[a] = (SubCellProxy) proxyList.elementAt(a);

				sbarray[i + j*n].setSubCellProxies(tbs);
			}
		}

		PairParticleCollection ppc = null;
		if(n == 1){
			ppc = new SingleSubCellPairCollection();
		}else{
			ppc = new SubCellPairCollection();
		}

		return new RigidCell2D(sz, sbarray, n, ppc);
	}

	/*rectangular cell*/
	public static RigidCell2D getRigidCell(
			double width, double height,
			int xnum, int ynum){

		Vector2D systemSize = new Vector2D(width, height);
		double widthPerCell = width / xnum;
		double heightPerCell = height / ynum;
		int totalNumber = xnum * ynum;

		Vector2D cellSize = new Vector2D(widthPerCell, heightPerCell);
		Vector2D pos = new Vector2D(0.0, 0.0);

		SubCell[] sbarray = new SubCell[totalNumber];

		for(int i=0; i<xnum; ++i){
			for(int j=0; j<ynum; ++j){
				pos.set(i * widthPerCell, j * heightPerCell);
				int id = getId(i,j, xnum, ynum);

				sbarray[id] = new SubCell2D(
					new RealRange(pos.getCopy(), cellSize.getCopy()),
					id);
			}
		}

		//create SubCellProxy array.
		Vector proxyList = new Vector();
		// The neighbour block is skipped past the edge in x, as in the square case, but in y it
		// wraps to the opposite row. The wrapped proxy gets off.y = -height below row 0 and
		// +height above the top row.
		for(int i=0; i<xnum; ++i){
			for(int j=0; j<ynum; ++j){
				int cnt = 0;
				proxyList.removeAllElements();
					for(int k=0; k<3; ++k){
						for(int m=0; m<3; ++m){
							Vector2D off = new Vector2D(0, 0);
							if((k == 0 && i==0) || (k==2 && i==xnum-1))
								continue;

							if((m == 0 && j==0)){
								off.y = -height;
							}

							if((m==2 && j==ynum-1)){
								off.y =  height;
							}
{

							int x = i+k-1;
							if(x < 0) x = xnum-1;
							if(x >= xnum) x = 0;
							// With ynum = 1 the subcell links to itself three times, at offsets
							// -height, 0 and +height.
							int y = j+m-1;
							if(y < 0) y = ynum-1;
							if(y >= ynum) y = 0;
							int ars = x + xnum * y;

							if(ars >= totalNumber || ars < 0){
								System.out.println("# Warning...");
								System.out.println("ars:" + ars);
								System.out.println("i : " +i);
								System.out.println("j : " +j);
								System.out.println("k : " +k);
								System.out.println("m : " +m);
								System.out.println("x:" + x + "\t" +
								" y:" + y);
							}

							proxyList.addElement(new SubCellProxy(
							sbarray[ars], off));
}
						}
					}

	SubCellProxy[] tbs = new SubCellProxy[proxyList.size()];
	for(int a=0; a<tbs.length; ++a)
		tbs[a] = (SubCellProxy) proxyList.elementAt(a);

	sbarray[getId(i,j, xnum, ynum)].setSubCellProxies(tbs);
			}
		}

		PairParticleCollection ppc = null;
		if(xnum == 1){
			ppc = new SingleSubCellPairCollection();
		}else{
			ppc = new SubCellPairCollection();
		}

		return new RigidCell2D(systemSize, sbarray, xnum, ynum,
				ppc);
	}

	// wraps the indices into [0, mx) and [0, my) before computing the id
	private static int getId(int ix, int iy,
			int mx, int my){

		// Example: getId(-1, 5, 4, 3) turns ix into 3 and iy into 2, giving 3 + 2 * 4 = 11. mx and
		// my must be positive, or these loops never end.
		while(true){
			if(ix >= 0 && ix < mx) break;
			if(ix >= mx)    ix -= mx;
			if(ix < 0) 		ix += mx;
		}

		while(true){
			if(iy >= 0 && iy < my) break;
			if(iy >= my)    iy -= my;
			if(iy < 0) 		iy += my;
		}

		return ix + iy*mx;
	}

	private int getId(int ix, int iy){
		return getId(ix, iy, xnum, ynum);
	}

	//non static members

	private int xnum = 0, ynum = 0;
	/**
	 * Starts empty, so no listener is called until one is added.
	 */
	private BoundaryEventListener[] boundaryEvents = new BoundaryEventListener[0];

	protected RigidCell2D(MathVector s, SubCell[] sbs, int n, PairParticleCollection ppc){
		super(s, sbs, ppc);
		xnum = n;
		ynum = n;
	}

	public int getSubcellNumX(){		return xnum;	}
	public int getSubcellNumY(){		return ynum;	}

	protected RigidCell2D(MathVector s, SubCell[] sbs, int xnum, int ynum, PairParticleCollection ppc){
		super(s, sbs, ppc);
		this.xnum = xnum;
		this.ynum = ynum;
	}


	/**
	 * Grows the array by one on each call and keeps earlier listeners first. A null listener is
	 * ignored; a listener added twice is called twice.
	 */
	public void addBoundaryEventListener(BoundaryEventListener b){
		if(b == null) return;

		int num = boundaryEvents.length;
		BoundaryEventListener[] tp = new BoundaryEventListener[num+1];
		for(int i=0; i<num; ++i)
			tp[i] = boundaryEvents[i];

		tp[num] = b;
		this.boundaryEvents = tp;
	}

	/**
	 * The subcells are copied first and the new cell is built around them. Then each subcell's
	 * proxies are copied into its counterpart, with the new cell as target, and last the particles
	 * are copied in.
	 */
	public SystemCell getCopy(){
		SubCell[] subs = new SubCell[this.getSubCells().length];
		for(int i=0; i<subs.length; ++i)
			subs[i] = getSubCells()[i].getCopy();

		SystemCell copy =
			new RigidCell2D(getSize().getCopy(), subs, xnum, ynum,
					getPairParticleCollection().getCopy());

		for(int i=0; i<subs.length; ++i)
			getSubCells()[i].copySubCellProxiesTo(subs[i], copy);

		Particle[] ps = this.getParticles();
		for(int i=0; i<ps.length; ++i)
			copy.addParticle(ps[i].getCopy());

		return copy;
	}

	public SubCell getSubCell(MathVector pos){
		Vector2D sz = (Vector2D)this.getSize();
		Vector2D av = (Vector2D) pos;

		if(av.x < 0 || av.y < 0
		   || av.x >= sz.x || av.y >= sz.y)
			return null;

		// Example: a 10 by 10 cell with xnum = ynum = 2 gives dx = dy = 5, so (7.5, 2.0) maps to
		// ix = 1, iy = 0 and id 1.
		double dx = sz.x / xnum;
		double dy = sz.y / ynum;
		int ix = (int)(av.x / dx);
		int iy = (int)(av.y / dy);

		return getSubCells()[ix + iy * xnum];
	}

	public boolean applyBoundaryCondition(MathVector pos, Particle p){
		boolean mod = false;
		// |= is used so that every axis is processed even after an earlier one was reflected.
		for(int i=0; i<pos.getDimension(); ++i)
			mod |= applyBoundaryCondition(i,pos, p);
		return mod;
	}

	protected boolean applyBoundaryCondition(int dim, MathVector pos, Particle p){
		MathVector size = this.getSize();
		double ps = pos.v(dim);
		double rg = size.v(dim);

		boolean mod = false;
		// Mirrors the position at the wall: rg = 10 turns 10.3 into 9.7, and -0.2 becomes 0.2.
		if(ps >= rg){
			double delta = (ps - rg);
			pos.v(dim, rg - delta);
			mod = true;
		}else if(ps < 0 ){
			pos.v(dim, -ps);
			mod = true;
		}

		// With no particle only the position is mirrored.
		if(mod && p != null){
				p.getVel().v(dim, -p.getVel().v(dim));
				sendBoundaryEvents(p, dim);
		}

		// One reflection cannot bring back a point lying more than a cell length outside: with rg
		// = 10, a position of 21 becomes -1, which is printed and makes the method throw.
		if(pos.v(dim) < 0 || pos.v(dim) >= rg){
			System.err.println(pos);
			System.err.println(p);
			throw new RuntimeException("");
		}
		return mod;
	}

	private void sendBoundaryEvents(Particle p, int dim){
		for(int i=0; i<boundaryEvents.length; ++i){
			boundaryEvents[i].boundaryEvent(p, dim);
		}
	}

}
