package ccs.phys.mdfw.observer;

import ccs.phys.mdfw.SimulationSystem;
import ccs.phys.mdfw.SystemObserver;

import java.awt.Frame;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Window that draws the particles of the system with an MDCanvas at each observation.
 * Closing the window hides it.
 */
public class Projector extends SystemObserver
{
	private MDCanvas canvas = new MDCanvas();
	private Frame frame = new Frame("Projector");

	public Projector()
	{
		frame.add(canvas);
		frame.setSize(400, 400);
		canvas.addComponentListener(new ComponentAdapter()
		{
			public void componentResized(ComponentEvent e)
			{
				canvas.resetSize();
			}
		});
		frame.addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				frame.setVisible(false);
			}
		});
		frame.setVisible(true);
	}

	public void observe(SimulationSystem sys)
	{
		canvas.draw(sys.getSystemCell());
	}
}
