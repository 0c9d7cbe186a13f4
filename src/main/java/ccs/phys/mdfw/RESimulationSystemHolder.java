/*
 * Wraps one simulation system with its temperature controller and energy monitor so it can act as
 * a replica in a replica-exchange run. step advances the system, and the temperature accessors
 * delegate to the controller. exchange swaps system cells with another holder, so configurations
 * move between holders while each holder keeps its own controller.
 */
package ccs.phys.mdfw;

import ccs.math.mc.REEnergySession;
import ccs.math.mc.RESession;
import ccs.phys.mdfw.controller.TemperatureController;
import ccs.phys.mdfw.observer.ArbitraryEnergyMonitor;

/**
 * Replica Exchange Session Holder for single particle MDSimulation.
 */
public class RESimulationSystemHolder implements REEnergySession {
    private CPSimulationSystem system;
    private TemperatureController temperatureController;
    private ArbitraryEnergyMonitor energyMonitor;

    public RESimulationSystemHolder(CPSimulationSystem system,TemperatureController ta,ArbitraryEnergyMonitor emonitor) {
	this.system = system;
	this.temperatureController = ta;
	this.energyMonitor = emonitor;	
    }
    

    public void step() {
	system.step();
    }
    
    public ArbitraryEnergyMonitor getEnergyMonitor() {
	return energyMonitor;
    }
    public TemperatureController getTemperatureController() {
	return temperatureController;
    }

    public double getTemperature() {
	return temperatureController.getTemperature();
    }

    public void setTemperature(double temperature) {
	this.temperatureController.setTemperature(temperature); 
    }

    public CPSimulationSystem getSystem() {
	return system;
    }


    /**
     * The argument must be another RESimulationSystemHolder or the cast throws ClassCastException;
     * the two cell references are swapped between the systems.
     */
    public void exchange(RESession session) {
	RESimulationSystemHolder holder = (RESimulationSystemHolder)session;
	CPSimulationSystem targetSystem = holder.getSystem();
	SystemCell parent = targetSystem.getSystemCell();
	targetSystem.setSystemCell(system.getSystemCell());
	system.setSystemCell(parent);
    }
    /**
     * Scales the monitor reading by the particle count of the current cell; for example, a reading
     * of 1.5 with 100 particles gives 150.
     */
    public double getEnergy () {
	return energyMonitor.getEnergy() * system.getSystemCell().getParticles().length;
    }

 
}
