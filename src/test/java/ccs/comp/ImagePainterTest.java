/*
 * Checks ImagePainter's tiling and stretching of a red-blue 2x1 image, and washing toward a
 * colour.
 */
package ccs.comp;

import static org.junit.Assert.*;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import org.junit.Test;

public class ImagePainterTest
{
	@Test
	public void tilesOrStretchesAndWashes()
	{
		BufferedImage src=new BufferedImage(2,1,BufferedImage.TYPE_INT_RGB);
		src.setRGB(0,0,Color.red.getRGB());
		src.setRGB(1,0,Color.blue.getRGB());
		BufferedImage out=new BufferedImage(8,2,BufferedImage.TYPE_INT_RGB);
		// Mode 1 repeats the image, so even columns are red and odd ones blue: x = 6 red, x = 7
		// blue.
		new ImagePainter(src,1,new Canvas()).paint(out.getGraphics(),new Rectangle(0,0,8,2));
		assertEquals(Color.red.getRGB(),out.getRGB(6,1));
		assertEquals(Color.blue.getRGB(),out.getRGB(7,1));
		// Mode 2 stretches the two pixels over 8 columns, so x 0 to 3 are red and x 4 to 7 blue.
		ImagePainter p=new ImagePainter(src,2,new Canvas());
		p.filter(Color.white);
		p.paint(out.getGraphics(),new Rectangle(0,0,8,2));
		Color c=new Color(out.getRGB(3,1));
		assertEquals(255,c.getRed());
		// Washing with white keeps red at 255 and lifts green to about half.
		assertTrue(c.getGreen()>100 && c.getGreen()<150);
		assertTrue(new Color(out.getRGB(4,0)).getBlue()==255);
	}
}
