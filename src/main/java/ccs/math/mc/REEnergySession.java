package ccs.math.mc;

/**
 * A replica whose energy decides the exchange test.
 */
public interface REEnergySession extends RESession
{
}
