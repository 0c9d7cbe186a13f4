/*
 * Paints a BufferedCanvas into an offscreen image and reads pixels back to check the painting
 * order: the title's green prepainter fills the canvas first, the black title text goes over it,
 * and bpaint's red square goes on top.
 */
package phys;

import static org.junit.Assert.*;

import ccs.comp.BufferedCanvas;
import ccs.comp.DefaultRectPainter;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import org.junit.Test;

public class BufferedCanvasTest
{
	/** The canvas runs the painter chain, prepainter first, then bpaint on top. */
	@Test
	public void chainRunsPrepainterFirstAndBpaintLast()
	{
		BufferedCanvas cv=new BufferedCanvas(){
			public void bpaint(Graphics g)
			{
				g.setColor(Color.red);
				g.fillRect(0,0,5,5);
			}
		};
		StringPainter title=new StringPainter("Title",Color.black,new Font("SansSerif",Font.BOLD,30),40,20);
		title.setPrepainter(new DefaultRectPainter(Color.green));
		cv.setBackground(Color.blue);
		cv.setRectPainter(title);
		Frame f=new Frame();
		f.add(cv);
		f.pack();
		// The size is set after pack so that the layout does not change it, and it matches the
		// 300x150 image.
		cv.setSize(300,150);
		BufferedImage img=new BufferedImage(300,150,BufferedImage.TYPE_INT_RGB);
		cv.paint(img.getGraphics());
		f.dispose();
		// (2,2) lies inside bpaint's 5x5 red square, so red here means bpaint drew over the green
		// fill.
		assertEquals(Color.red.getRGB(),img.getRGB(2,2));
		// The far corner is green and not blue, so the prepainter covered the whole canvas.
		assertEquals(Color.green.getRGB(),img.getRGB(299,149));
		int text=0;
		for(int x=0;x<300;x++) for(int y=0;y<150;y++) if(img.getRGB(x,y)==Color.black.getRGB()) text++;
		assertTrue(text>20);
	}
}
