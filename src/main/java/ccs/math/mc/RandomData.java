package ccs.math.mc;

/**
 * A state of a Monte-Carlo minimisation.
 */
public interface RandomData
{
	/** The cost to minimise. */
	double evaluate();
	/** Called when this trial is accepted. */
	void onAccepted();
	/** Called when this trial is discarded. */
	void onFailed();
}
