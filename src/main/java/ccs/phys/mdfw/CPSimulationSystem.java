package ccs.phys.mdfw;

import ccs.phys.mdfw.controller.TemperatureController;

/**
 * Continuous-potential system: each step runs the processor, then the ensemble controller if
 * one is set, and advances the time by the step time.
 */
public class CPSimulationSystem extends AbstractSimulationSystem
{
	private SystemProcessor processor;
	private double stepTime;
	private TemperatureController controller;

	public CPSimulationSystem(SystemCell cell, SystemProcessor processor, double stepTime)
	{
		super(cell);
		this.processor = processor;
		this.stepTime = stepTime;
	}

	public SystemProcessor getProcessor()
	{
		return processor;
	}

	public void setEnsembleController(TemperatureController c)
	{
		controller = c;
		if(isInitialized())
		{
			c.init(this);
		}
	}

	protected void initSystem()
	{
		processor.init(this);
		if(controller != null)
		{
			controller.init(this);
		}
	}

	protected double stepSystem()
	{
		processor.process();
		if(controller != null)
		{
			controller.control(this, stepTime);
		}
		return stepTime;
	}

	/**
	 * The processor's arrays belong to the old cell, so it is initialized again on a new one.
	 */
	public void setSystemCell(SystemCell cell)
	{
		super.setSystemCell(cell);
		if(processor != null && isInitialized())
		{
			processor.init(this);
		}
	}

	public String getInfo()
	{
		StringBuffer sb = new StringBuffer(super.getInfo());
		sb.append("Step Time:").append(stepTime).append("\n");
		sb.append(processor.getInfo());
		if(controller != null)
		{
			sb.append(controller.getInfo());
		}
		return sb.toString();
	}
}
