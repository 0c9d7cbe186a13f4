package ccs.math.mc;

/**
 * One replica of a replica exchange simulation.
 */
public interface RESession
{
}
