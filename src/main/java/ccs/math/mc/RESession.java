package ccs.math.mc;

/**
 * One replica of a replica exchange simulation.
 */
public interface RESession
{
	void step();
	double getTemperature();
	void setTemperature(double temperature);
	/** Swaps the configurations of this and the other replica. */
	void exchange(RESession other);
}
