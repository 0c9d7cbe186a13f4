package ccs.comp;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.lang.reflect.Constructor;
import org.junit.Test;

public class BufferedCanvasTest
{
	@Test
	public void chainRunsPrepainterFirstAndBpaintLast() throws Exception
	{
		BufferedCanvas cv=new BufferedCanvas(){
			public void bpaint(Graphics g)
			{
				g.setColor(Color.red);
				g.fillRect(0,0,5,5);
			}
		};
		Constructor<?> k=Class.forName("phys.StringPainter").getDeclaredConstructor(String.class,Color.class,Font.class,int.class,int.class);
		k.setAccessible(true);
		RectPainter title=(RectPainter)k.newInstance("Title",Color.black,new Font("SansSerif",Font.BOLD,30),40,20);
		title.setPrepainter(new DefaultRectPainter(Color.green));
		cv.setBackground(Color.blue);
		cv.setRectPainter(title);
		Frame f=new Frame();
		f.add(cv);
		f.pack();
		cv.setSize(300,150);
		BufferedImage img=new BufferedImage(300,150,BufferedImage.TYPE_INT_RGB);
		cv.paint(img.getGraphics());
		f.dispose();
		assertEquals(Color.red.getRGB(),img.getRGB(2,2));
		assertEquals(Color.green.getRGB(),img.getRGB(299,149));
		int text=0;
		for(int x=0;x<300;x++) for(int y=0;y<150;y++) if(img.getRGB(x,y)==Color.black.getRGB()) text++;
		assertTrue(text>20);
	}
}
