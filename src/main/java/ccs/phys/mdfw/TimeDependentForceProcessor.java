package ccs.phys.mdfw;

/**
 * Marker interface with no methods; implementing it only tags the class.
 */
public interface TimeDependentForceProcessor
{
}

//================================================
// Local variables: 
// c-basic-offset: 4
// tab-width: 4
// buffer-file-codeing-system: euc-jp-unix
// End:
//================================================
