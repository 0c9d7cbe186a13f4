package ccs.phys.mdfw;

/**
 * Pair potential with a settable cutoff length; a length of 0 or less means no cutoff.
 */
public interface CutoffPairPotential extends PairPotential
{
	public void setCutoffLength(double length);
}
