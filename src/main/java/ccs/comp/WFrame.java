package ccs.comp;

import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Top-level frame for main() programs; its closing box disposes it and exits.
 */
public class WFrame extends Frame
{
	public WFrame(String title)
	{
		super(title);
		addWindowListener(new WindowAdapter(){
			public void windowClosing(WindowEvent e)
			{
				dispose();
				System.exit(0);
			}
		});
	}
}
