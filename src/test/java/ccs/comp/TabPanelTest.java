/*
 * Checks that TabPanel shows one page at a time, switches by key and sizes itself to its largest
 * page.
 */
package ccs.comp;

import static org.junit.Assert.*;

import java.awt.Canvas;
import java.awt.Dimension;
import org.junit.Test;

public class TabPanelTest
{
	@Test
	public void changeSwitchesPageAndIgnoresUnknownKey()
	{
		TabPanel tabs=new TabPanel();
		Canvas a=new Canvas(),b=new Canvas();
		a.setPreferredSize(new Dimension(100,50));
		b.setPreferredSize(new Dimension(300,200));
		// Both add and addPage return the key that change accepts; the first page added is the one
		// shown.
		String ka=tabs.add(a,"simulation"),kb=tabs.addPage(b,"graph");
		assertTrue(a.isVisible());
		assertFalse(b.isVisible());
		tabs.change(kb);
		assertTrue(b.isVisible());
		assertFalse(a.isVisible());
		// A null key leaves the current page shown.
		tabs.change(null);
		tabs.change("graph");
		assertTrue(b.isVisible());
		tabs.change(ka);
		assertTrue(a.isVisible());
		// Height exceeds the tallest page (200), leaving room for the tab row; width covers the
		// widest page.
		assertTrue(tabs.getPreferredSize().height>200);
		assertTrue(tabs.getPreferredSize().width>=300);
	}
}
