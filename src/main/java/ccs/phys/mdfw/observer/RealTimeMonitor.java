package ccs.phys.mdfw.observer;

import ccs.comp.ngraph.PlotContext2D;

/**
 * Source of one plot tab of the MonitorFrame.
 */
public interface RealTimeMonitor
{
	public String getTitle();

	public PlotContext2D getPlotContext();
}
