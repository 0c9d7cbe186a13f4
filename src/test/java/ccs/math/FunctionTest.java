/*
 * Checks the ccs.math function toolkit: RealRange bounds that are closed below and open above, the
 * Gradient of a scaled scalar function, and pointwise sums, differences and products built by
 * FunctionUtil and wrapped as one-variable functions. It also checks linear table interpolation
 * with clamping and the compensated sum in HPSummation.
 */
package ccs.math;

import static org.junit.Assert.*;
import org.junit.Test;

public class FunctionTest
{
	@Test
	public void rangeIsHalfOpen()
	{
		// The range runs from corner (0,0) to (1,2): lower bounds are included, while upper bounds
		// and points just below a lower bound are not.
		RealRange r=new RealRange(new Vector2D(0,0),new Vector2D(1,2));
		assertTrue(r.contains(new Vector2D(0,1.999)));
		assertFalse(r.contains(new Vector2D(1,0.5)));
		assertFalse(r.contains(new Vector2D(0.5,2)));
		assertFalse(r.contains(new Vector2D(-1e-9,0.5)));
	}

	@Test
	public void gradientOfNegatedPotentialPointsDownhill()
	{
		// as grad PotentialData: new Gradient(FunctionUtil.multiple(f,-1)), f = 0.8 exp(-4 r^2)
		ScalarFunction gauss=new ScalarFunctionClass(2){
			public double f(MathVector x){ return 0.8*Math.exp(-4*x.getSquare()); }
		};
		Vector2D p=new Vector2D(0.3,-0.2);
		MathVector g=new Gradient(FunctionUtil.multiple(gauss,-1)).f(p);
		// The gradient of -0.8 exp(-4 r^2) is 6.4 exp(-4 r^2) times the point; at (0.3,-0.2), r^2
		// is 0.09+0.04 = 0.13.
		double k=6.4*Math.exp(-4*0.13);
		assertEquals(0.3*k,((Vector2D)g).x,1e-6);
		assertEquals(-0.2*k,g.v(1),1e-6);
		// The point passed to the gradient keeps its coordinates.
		assertEquals(0.3,p.x,0);
		assertEquals(-0.2,p.y,0);
	}

	@Test
	public void combinationsArePointwise()
	{
		AFunction sq=new AFunction(){ public double f(double t){ return t*t; } };
		Vector1D t=new Vector1D(3);
		// At t=3: 9 - 3*1 = 6.
		assertEquals(6,FunctionUtil.sub(sq,FunctionUtil.multiple(FunctionUtil.constant(1),3.0)).f(t),0);
		assertEquals(6,FunctionUtil.add(sq,FunctionUtil.variable()).f(new Vector1D(2)),0);
		// At t=3, the product of t^2 and t is 27.
		assertEquals(27,new AWrapperFunction(FunctionUtil.multiple(sq,FunctionUtil.variable())).f(3),0);
		// RotSys: component 1 of a time->2D function as an AFunction of t
		VectorFunctionClass vf=new VectorFunctionClass(2){
			public MathVector f(MathVector x){ return new Vector2D(x.v(0),2*x.v(0)); }
		};
		// Component 1 of the wrapped function is 2t, so at 2.5 it gives 5.
		assertEquals(5,new AWrapperFunction(vf.getFunction(1),new Vector1D(0),0).f(2.5),0);
	}

	@Test
	public void tablesInterpolateAndClamp()
	{
		// The values 0, 1 and 4 sit at t = 1, 1.5 and 2. t=1.25 lies halfway between 0 and 1, and
		// inputs outside the table clamp to the end values.
		AArrayFunction a=new AArrayFunction(1,0.5,new double[]{0,1,4});
		assertEquals(0.5,a.f(1.25),1e-15);
		assertEquals(0,a.f(-5),0);
		assertEquals(4,a.f(9),0);
		AFunction cube=new AFunction(){ public double f(double t){ return t*t*t; } };
		// 401 samples of t^3 over 0 to 2 give a step of 0.005; the endpoint is exact and the
		// midpoint is within 1e-4.
		AGridArrayFunction g=new AGridArrayFunction(0,2,401,cube);
		assertEquals(8,g.f(2),1e-12);
		assertEquals(1.5*1.5*1.5,g.f(1.5),1e-4);
	}

	@Test
	public void compensatedSum()
	{
		HPSummation s=new HPSummation();
		s.add(1);
		// In plain double arithmetic, each addition of 1e-16 to 1 would be lost; the compensated
		// sum keeps their total of 1e-10.
		for(int i=0;i<1000000;i++) s.add(1e-16);
		assertEquals(1+1e-10,s.get(),1e-15);
		// reset starts the sum again from zero.
		s.reset();
		s.add(2);
		assertEquals(2,s.get(),0);
	}
}
