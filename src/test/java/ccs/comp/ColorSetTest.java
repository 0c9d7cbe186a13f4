/*
 * Checks that ColorSet spreads colours evenly between its two ends and clamps indices outside the
 * range.
 */
package ccs.comp;

import static org.junit.Assert.*;

import java.awt.Color;
import org.junit.Test;

public class ColorSetTest
{
	@Test
	public void interpolatesBetweenEndsAndClamps()
	{
		ColorSet s=new ColorSet(Color.gray,Color.white,5);
		assertEquals(Color.gray,s.getColor(0));
		assertEquals(Color.white,s.getColor(4));
		// Index 2 of 5 is the midpoint: (128 + 255) / 2 = 191.5, which gives 192.
		assertEquals(new Color(192,192,192),s.getColor(2));
		// Indices below 0 or past the last entry give the end colours.
		assertEquals(Color.gray,s.getColor(-1));
		assertEquals(Color.white,s.getColor(9));
	}
}
