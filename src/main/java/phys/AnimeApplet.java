/*
 * Adds an animated scene to BasicApplet's graph and puts the two in tabs under the control row.
 * init keeps the base order of registering controls and then running calc before it builds the
 * panels. Subclasses supply the scene through getScene and may add widgets through extraCtrl and
 * extraFace. Recalculating after a control change also stops and resets the scene.
 */
package phys;

import ccs.comp.BufferedCanvas;
import ccs.comp.TabPanel;
import ccs.comp.ngraph.PlotContext2D;
import ccs.phys.anm.PhysScene2d;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Panel;

public abstract class AnimeApplet extends BasicApplet implements PhysConstants
{
	protected PhysScene2d scene;
	protected TabPanel  tabs;
	protected String  graphKey,simKey;

	/**
	 *
	 * @return PhysScene2d
	 */
	abstract protected PhysScene2d getScene();
	public void  showSimulation()
	{
		tabs.change(simKey);
	}
	public void  showGraph()
	{
		tabs.change(graphKey);
	}

	@Override
	public void init()
	{
		setLayout(new BorderLayout());
		ctrls=registCtrls();
		calc();
		// graphFace runs before animeFace, so glayer exists before the scene is built.
		Component  graphPanel=graphFace(),animePanel=animeFace();
		add("North",ctrlFace());
		tabs=new TabPanel();
		// A tab key is stored only when its panel exists; otherwise the matching show method
		// passes a null key.
		if(animePanel!=null) simKey=tabs.add(animePanel,"simulation");
		if(graphPanel!=null) graphKey=tabs.add(graphPanel,"graph");
		extraFace(tabs);
		add("Center",tabs);
	}

	@Override
	public void stop()
	{
		if(scene!=null) scene.stop();
	}
	protected Panel  animeFace()
	{
		Panel  sub=new Panel(new BorderLayout());
		scene=getScene();
		Panel  ctrler=scene.getController();
		extraCtrl(ctrler);
		sub.add("North",ctrler);
		Dimension  d=getAnimeSize();
		BufferedCanvas  canvas=scene.getCanvas(d.width,d.height);
		customizeBackground(canvas,SIM_BGIMAGE);
		Panel  pc=new Panel(new FlowLayout(FlowLayout.CENTER));
		pc.add(canvas);
		sub.add("Center",pc);
		scene.reset();
		return sub;
	}

	protected void  extraCtrl(Panel p)
	{
	}

	protected Dimension  getAnimeSize()
	{
		return new Dimension(400,400);
	}
	protected void  updateEquation(PlotContext2D layer)
	{
		super.updateEquation(layer);
		scene.stop();
		scene.reset();
	}
	/**
	 *
	 * @param tabs ccs.comp.TabPanel
	 */
	protected void  extraFace(TabPanel tabs)
	{
	}
}
