package ccs.phys.mdfw;

/**
 * Advances a simulation system step by step. The implementations here need init before the first
 * process call, and again whenever the particle count changes.
 */
public interface SystemProcessor
{
    public void init( SimulationSystem system );

    public void process();

    public ForceCalculator getForceCalculator();

    public void setForceCalculator( ForceCalculator forceCalculator );

    /**
     Returns a copy of this processor working on the given cell.
     */
    public SystemProcessor getCopy( SystemCell systemCell );

    public String getInfo();
}

//==============================================================
// Local variables: 
// tab-width: 4
// End:
//==============================================================
