/*
 * Builds an AWT window with a tabbed area for live plots and a footer holding Pause, Resume and
 * Exit buttons plus step and time labels. The constructor registers an inner observer with the
 * simulation to refresh those labels, then wraps the panel in its own frame and shows it.
 * addMonitor turns a monitor or plot context into a plot component and adds it as a tab. The
 * buttons stop, restart or finish the simulation.
 */
package ccs.phys.mdfw.observer;

import ccs.comp.TabPanel;
import ccs.comp.ngraph.AWTPlotComponent;
import ccs.comp.ngraph.PlotContext2D;
import ccs.comp.ngraph.SquarePlotRenderer2D;
import ccs.comp.ngraph.SquarePlotRenderingParam;
import ccs.phys.mdfw.SimulationSystem;
import ccs.phys.mdfw.SystemObserver;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Component;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class MonitorFrame extends Panel   {

    private SimulationSystem system;

    private TabPanel tab = new TabPanel();

    private Button pauseButton, resumeButton, exitButton;
    private Label stepLabel, timerLabel;
    private Frame frame;

    /**
     * The button listeners are field initializers, so they already exist when initFooter attaches
     * them here.
     */
    public MonitorFrame ( SimulationSystem system)  {
        super(new BorderLayout());
        this.system = system;
        add("Center", tab);
        add("South", initFooter());

        frame = new Frame("Monitor Frame");
        frame.add(this);
        frame.setSize(500, 400);
        frame.show();

    }

    public Frame getFrame() { return frame; }





////////////////////// footer ////////////////////

    private Component initFooter ()   {
        Panel panel2 = new Panel(new BorderLayout());
        panel2.add("Center", initButton());
        panel2.add("East", initStatus());
        return panel2;
    }

    private Component initStatus ()   {
        Panel panel3 = new Panel();
        panel3.add(new Label("Step Count:"));
        stepLabel = new Label("0");
        panel3.add(stepLabel);
        panel3.add(new Label("  MD Time:"));
        timerLabel = new Label("0");
        panel3.add(timerLabel);
        system.addObserver(new StepObserver());
        return panel3;
    }


    /**
     * Runs every 10 steps, copying the observer's step count and the system time into the footer
     * labels.
     */
    class StepObserver extends SystemObserver   {
        StepObserver()   { setObservationInterval(10); }
        public void observe (SimulationSystem sys)    {
            stepLabel.setText(Long.toString(getStepCount()));
            timerLabel.setText(Double.toString(sys.getCurrentTime()));
        }
    }


    private Component initButton ()   {
        Panel panel = new Panel(new GridLayout(1, 3));
        pauseButton = new Button("Pause");
        pauseButton.addActionListener(pauseAction);
        panel.add(pauseButton);
        resumeButton =  new Button("Resume");
        resumeButton.setEnabled(false);
        resumeButton.addActionListener(resumeAction);
        panel.add(resumeButton);
        exitButton =  new Button("Exit");
        exitButton.addActionListener(exitAction);
        panel.add(exitButton);
        return panel;
    }


    /**
     * Pause and Resume toggle each other's enabled state, so only one can be pressed at a time.
     */
    private ActionListener pauseAction = new ActionListener()
    {
      public void actionPerformed(ActionEvent e) {
        pauseButton.setEnabled(false);
        resumeButton.setEnabled(true);
        system.stop();
      }
    };

    private ActionListener resumeAction = new ActionListener()
    {
      public void actionPerformed(ActionEvent e) {
        pauseButton.setEnabled(true);
        resumeButton.setEnabled(false);
        system.start();
      }
    };

    private ActionListener exitAction = new ActionListener()
    {
      public void actionPerformed(ActionEvent e) {
        exitButton.setEnabled(false);
        system.stop();
        // Polls every 50 ms until the system reports it has stopped, so finish is called only
        // after that; an interrupt ends the wait early.
        while (!system.isStoped())    {
        try    {
            Thread.sleep(50);
        } catch (InterruptedException ie)   { ie.printStackTrace(); break; }
        }

        system.finish();
        System.exit(0);
      }
    };


///////////////////////////// for Monitor component /////////////////////


    public void addMonitor (Component comp, String title)   {
        tab.addPage(comp, title);

        // Packing resizes the window around the new tab; without a frame the panel only lays
        // itself out again.
        if (frame != null) {
            frame.pack();
        } else {
            doLayout();
        }
    }



    public PlotContext2D addMonitor (RealTimeMonitor mon)
    {
        // In the monitors here, getPlotContext makes a new context and only that one is updated.
        // Adding the same monitor twice leaves only the latest tab live.
        return addMonitor(mon.getPlotContext(), mon.getTitle());
    }

    /**
     * Wraps the context in a renderer and a 400 by 300 plot component, with both legend position
     * fields set to -1. It returns the same context so the caller can keep updating it.
     */
    public PlotContext2D addMonitor (PlotContext2D plotContext, String title)
    {
        SquarePlotRenderingParam param = new SquarePlotRenderingParam();
        param.legendVerticalPosition = -1;
        param.legendHorizontalPosition = -1;

        SquarePlotRenderer2D renderer = new SquarePlotRenderer2D(plotContext, param);
        AWTPlotComponent pc = new AWTPlotComponent(400, 300);
        pc.addRenderer(renderer);

        addMonitor(pc, title);
        return plotContext;
    }

}
