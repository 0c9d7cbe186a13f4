/*
 * Tests PlotContext2D autoscaling with in-place data edits, fixed axes and empty or single-point
 * series, function sampling over the default or active range, the upward y mapping, and vector
 * arrows. assertRange compares a range's x, y, end x and end y; redRow renders and averages the
 * rows of red pixels. A RealRange here is built from x, y, width and height.
 */
package ccs.comp.ngraph;

import static org.junit.Assert.*;

import ccs.comp.ngraph.d2.LinePlotter;
import ccs.comp.ngraph.d2.VectorPlotter2D;
import ccs.math.AFunction;
import ccs.math.RealRange;
import ccs.math.Vector2D;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class PlotContext2DTest
{
	static void assertRange(RealRange r,double x,double y,double ex,double ey)
	{
		assertEquals(x,r.pos(0),1e-9);assertEquals(y,r.y(),1e-9);
		assertEquals(ex,r.end(0),1e-9);assertEquals(ey,r.ey(),1e-9);
	}

	/** Renders ctx into an image and returns the mean row of the red pixels (-1 if none). */
	static double redRow(PlotContext2D ctx,SquarePlotRenderer2D r)
	{
		BufferedImage im=new BufferedImage(300,200,BufferedImage.TYPE_INT_RGB);
		r.render(im.getGraphics(),new Rectangle(0,0,300,200));
		double s=0;int n=0;
		for(int y=0;y<200;y++) for(int x=0;x<300;x++)
			if(im.getRGB(x,y)==Color.red.getRGB()){s+=y;n++;}
		return n==0? -1 : s/n;
	}

	@Test
	public void autoscaleFollowsDataAndInPlaceEdits()
	{
		PlotContext2D ctx=new PlotContext2D();
		Vector2D[] p={new Vector2D(1,2),new Vector2D(3,-1)};
		ctx.addPlotter(new LinePlotter(new XYData2D(p)));
		// Points (1,2) and (3,-1) give x from 1 to 3 and y from -1 to 2.
		assertRange(ctx.getActiveRange(),1,-1,3,2);
		// an in-place edit shows after updatePlotter
		p[1].set(4,5);
		ctx.updatePlotter();
		// Moving the second point to (4,5) gives x from 1 to 4 and y from 2 to 5.
		assertRange(ctx.getActiveRange(),1,2,4,5);
		// y fixed: keeps the set range while x still autoscales
		ctx.setAutoScale(1,false);
		ctx.setActiveRange(new RealRange(0,0,10,7));
		ctx.updatePlotter();
		// y keeps 0 to 7 from the set range, while x autoscales back to 1 to 4 and drops the set 0
		// to 10.
		assertRange(ctx.getActiveRange(),1,0,4,7);
		// an empty series changes nothing, a single point gets a padded range
		PlotContext2D c2=new PlotContext2D();
		AdditiveData2D a=new AdditiveData2D();
		c2.addPlotter(new LinePlotter(a));
		// With no data the range stays at 0 to 1 on both axes.
		assertRange(c2.getActiveRange(),0,0,1,1);
		a.add(2,0);
		c2.updatePlotter();
		RealRange r=c2.getActiveRange();
		// A single point gets a range that strictly contains it on both axes.
		assertTrue(r.pos(0)<2 && r.end(0)>2 && r.y()<0 && r.ey()>0);
	}

	@Test
	public void functionSampledOverDefaultOrActiveRange()
	{
		final double[] seen={Double.MAX_VALUE,-Double.MAX_VALUE};
		AFunction f=new AFunction()
		{
			public double f(double x)
			{
				seen[0]=Math.min(seen[0],x);seen[1]=Math.max(seen[1],x);
				return x*x;
			}
		};
		PlotContext2D ctx=new PlotContext2D();
		ctx.addPlotter(new LinePlotter(new FunctionData2D(f)));
		ctx.setActiveRange(new RealRange(-5,0,20,1));
		ctx.setDefaultDataRange(0.1,2.7);
		SquarePlotRenderer2D r=new SquarePlotRenderer2D(ctx);
		redRow(ctx,r);
		// Sampling follows the default data range, not the active x from -5 to 15.
		assertEquals(0.1,seen[0],0);assertEquals(2.7,seen[1],0);
		// Autoscaling then fits the samples: y runs from 0.1^2 = 0.01 to 2.7^2 = 7.29.
		assertRange(ctx.getActiveRange(),0.1,0.01,2.7,2.7*2.7);
		// no default range: the (fixed) active x range is sampled
		PlotContext2D c2=new PlotContext2D();
		c2.addPlotter(new LinePlotter(new FunctionData2D(f)));
		c2.setAutoScale(0,false);
		c2.setActiveRange(new RealRange(5,0,1,1));
		seen[0]=Double.MAX_VALUE;seen[1]=-Double.MAX_VALUE;
		redRow(c2,new SquarePlotRenderer2D(c2));
		// With x fixed from 5 to 6, the sampling covers exactly that interval.
		assertEquals(5,seen[0],0);assertEquals(6,seen[1],0);
	}

	@Test
	public void yPointsUpOnScreen()
	{
		RenderingInfo2D info=new RenderingInfo2D(null,new Rectangle(10,20,100,50),new RealRange(0,0,2,1),null);
		assertEquals(10,info.real2graphicsX(0));assertEquals(110,info.real2graphicsX(2));
		// y is flipped: 0 maps to the bottom edge 20 + 50 = 70, and 1 to the top edge 20.
		assertEquals(70,info.real2graphicsY(0));assertEquals(20,info.real2graphicsY(1));
		// through the renderer: a raised line is drawn higher after updatePlotter
		PlotContext2D ctx=new PlotContext2D();
		ctx.setAutoScale(0,false);ctx.setAutoScale(1,false);
		Vector2D[] p={new Vector2D(0,0.25),new Vector2D(1,0.25)};
		LinePlotter lp=new LinePlotter(new XYData2D(p));
		lp.setColor(Color.red);
		ctx.addPlotter(lp);
		SquarePlotRenderer2D r=new SquarePlotRenderer2D(ctx);
		double low=redRow(ctx,r);
		p[0].set(0,0.75);p[1].set(1,0.75);
		ctx.updatePlotter();
		double high=redRow(ctx,r);
		// A larger y gives a smaller mean row, so the raised line is drawn higher.
		assertTrue(low>0 && high>0 && high<low);
	}

	/** A (1,0) field on a grid of 0.5 (50 px) cells: one-cell arrows, with or without autoscale; the NaN at the origin draws none. */
	@Test
	public void flowArrowsOneCellLongAndNaNLeftOut()
	{
		final List<int[]> arrows=new ArrayList<>();
		SurfaceFunctionData3D grid=new SurfaceFunctionData3D(null);
		// Four divisions give a 5 x 5 grid over -1 to 1 in steps of 0.5.
		grid.setDivision(4);
		VectorPlotter2D vp=new VectorPlotter2D(grid,new VectorFunctionData(
			x->x.getLength()==0? new Vector2D(Double.NaN,Double.NaN) : new Vector2D(1,0))){
			protected void arrow(Graphics g,int x0,int y0,int x1,int y1){ arrows.add(new int[]{x0,y0,x1,y1}); }
		};
		PlotContext2D ctx=new PlotContext2D();
		ctx.setAutoScale(0,false);ctx.setAutoScale(1,false);
		ctx.setActiveRange(new RealRange(-1,-1,2,2));
		for(boolean auto:new boolean[]{false,true})
		{
			arrows.clear();
			vp.setAutoScale(auto);
			vp.render(new RenderingInfo2D(new BufferedImage(1,1,BufferedImage.TYPE_INT_RGB).getGraphics(),
				new Rectangle(0,0,200,200),ctx.getActiveRange(),ctx));
			// 25 grid points minus the NaN one at the origin.
			assertEquals(24,arrows.size());
			for(int[] a:arrows){ assertEquals(50,a[2]-a[0]); assertEquals(a[1],a[3]); }
		}
	}
}
