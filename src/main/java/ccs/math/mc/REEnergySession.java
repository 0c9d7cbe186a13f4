package ccs.math.mc;

/**
 * A replica that reports its energy for the exchange test.
 */
public interface REEnergySession extends RESession
{
	double getEnergy();
}
