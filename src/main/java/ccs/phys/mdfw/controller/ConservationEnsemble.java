package ccs.phys.mdfw.controller;

/**
 * Ensemble whose extended dynamics conserves a value, held by the ensemble.
 */
public interface ConservationEnsemble
{
	public String getConservationValueName();

	public double getConservationValue();
}
