/*
 * Tests the 3D camera projection, mouse turning of the camera with the renderer swap during drags,
 * and that wire and filled renderings share an outline. gauss builds a surface scene, paint
 * renders it and summarises the painted pixels, and mouse sends button-1 events to the component.
 */
package ccs.comp.d3;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import org.junit.Test;

import ccs.comp.ngraph.AWTPlotComponent;
import ccs.comp.ngraph.PlotContext3D;
import ccs.comp.ngraph.PolygonPlotRenderer3D;
import ccs.comp.ngraph.SurfaceFunctionData3D;
import ccs.comp.ngraph.d3.SurfacePainter3D;
import ccs.math.ScalarFunction;
import ccs.math.MathVector;

public class Camera3DTest
{
	/**
	 * Its centre is (10 + 150, 20 + 100) = (160, 120).
	 */
	static final Rectangle B=new Rectangle(10,20,300,200);

	@Test
	public void pointsOnTheAxisProjectToTheCentre()
	{
		Camera c=new DefaultCamera();
		c.setPosition(15.0,1.57,3.14*0.8);
		double[] p=c.getPosition(),o=new double[3];
		// Unit vector toward the camera, with a1 measured from the y axis and a2 around it in the
		// x-z plane.
		double[] dir={Math.sin(p[1])*Math.cos(p[2]),Math.cos(p[1]),Math.sin(p[1])*Math.sin(p[2])};
		double last=0;
		// Samples t = 10, 5, 0 and -5, moving away from the camera along its line of sight.
		for(double t=10;t>=-5;t-=5)
		{
			c.project(new double[]{dir[0]*t,dir[1]*t,dir[2]*t},B,o);
			assertEquals(160,o[0],1e-9);
			assertEquals(120,o[1],1e-9);
			// The third output grows as points recede; it starts from 0, so the first must be
			// positive.
			assertTrue(o[2]>last);
			last=o[2];
		}
		// z is up on the screen from this position, y goes to the left
		c.project(new double[]{0,0,1},B,o);
		assertTrue(o[1]<120);
		c.project(new double[]{0,1,0},B,o);
		assertTrue(o[0]<160);
	}

	/**
	 * Surface exp(-0.2 |v|^2) on a 10-division grid, gray faces with white wires.
	 */
	static PolygonPlotRenderer3D gauss(AWTPlotComponent pc)
	{
		PlotContext3D ctx=new PlotContext3D();
		PolygonPlotRenderer3D pr=new PolygonPlotRenderer3D(ctx);
		pc.addRenderer(pr);
		SurfaceFunctionData3D sd=new SurfaceFunctionData3D(new ScalarFunction(){
			public int getDimension(){return 2;}
			public double f(MathVector v){return Math.exp(-v.getSquare()*0.2);}
		});
		sd.setDivision(10);
		SurfacePainter3D sp=new SurfacePainter3D(sd);
		sp.setSurfaceColor(Color.gray);
		sp.setWireColor(Color.white);
		ctx.addPlotter(sp);
		ctx.updatePlotter();
		return pr;
	}

	static int[][] paint(PolygonPlotRenderer3D pr)
	{
		BufferedImage im=new BufferedImage(320,240,BufferedImage.TYPE_INT_RGB);
		pr.render(im.getGraphics(),B);
		// per row: first and last painted x, and the painted pixel count
		int[][] r=new int[241][];
		int n=0;
		// Counts every non-black pixel.
		for(int y=0;y<240;y++) for(int x=0;x<320;x++) if((im.getRGB(x,y)&0xffffff)!=0)
		{
			r[y]=r[y]==null ? new int[]{x,x} : new int[]{r[y][0],x};
			n++;
		}
		r[240]=new int[]{n};
		return r;
	}

	static void mouse(AWTPlotComponent pc,int id,int x,int y)
	{
		pc.dispatchEvent(new MouseEvent(pc,id,0,MouseEvent.BUTTON1_DOWN_MASK,x,y,1,false,MouseEvent.BUTTON1));
	}

	@Test
	public void draggingTurnsTheCameraAndShowsWires()
	{
		AWTPlotComponent pc=new AWTPlotComponent(320,240);
		PolygonPlotRenderer3D pr=gauss(pc);
		SceneContext sc=pr.getSceneContext();
		Camera cam=new DefaultCamera();
		MouseCameraController mc=new MouseCameraController(cam);
		mc.setMode(MouseCameraController.XZMode);
		mc.setCameraPosition(15.0,1.57,2.5);
		mc.setupComponent(pr.getComponent());
		pc.addMouseListener(new MouseDynamicRendererChanger(new SubjectiveRenderer(sc),new WireRenderer(sc),cam,pr));
		pr.setCamera(cam);
		int still=paint(pr)[240][0];

		mouse(pc,MouseEvent.MOUSE_PRESSED,100,100);
		mouse(pc,MouseEvent.MOUSE_DRAGGED,130,120);
		// In XZ mode only the vertical move turns the camera: 20 px lowers a2 from 2.5 to 2.3.
		assertArrayEquals(new double[]{15.0,1.57,2.3},cam.getPosition(),1e-9);
		// While dragging, the wire renderer paints under half the pixels of the filled view.
		assertTrue(paint(pr)[240][0]<still/2);
		mouse(pc,MouseEvent.MOUSE_RELEASED,130,120);
		mc.setCameraPosition(15.0,1.57,2.5);
		// After release the filled renderer is back, and with the position reset the count matches
		// the still view.
		assertEquals(still,paint(pr)[240][0]);

		// the default mode turns a1 by horizontal moves as well
		mc.setMode(0);
		mouse(pc,MouseEvent.MOUSE_PRESSED,100,100);
		mouse(pc,MouseEvent.MOUSE_DRAGGED,130,120);
		// Starting again from 2.5, the 30 px horizontal move also raises a1 by 0.3 at 0.01 per
		// pixel.
		assertArrayEquals(new double[]{15.0,1.87,2.3},cam.getPosition(),1e-9);
	}

	@Test
	public void wireAndPolygonsCoverTheSameOutline()
	{
		PolygonPlotRenderer3D pr=gauss(new AWTPlotComponent(320,240));
		int[][] filled=paint(pr);
		AbstractRenderer w=new WireRenderer(pr.getSceneContext());
		w.setCamera(new DefaultCamera());
		pr.setRenderer(w);
		int[][] wire=paint(pr);
		// Each row must have the same first and last painted x in both renderings.
		for(int y=0;y<240;y++) assertArrayEquals("row "+y,filled[y],wire[y]);
		assertTrue(wire[240][0]<filled[240][0]/2);
	}
}
