package ccs.phys.mdfw;

import ccs.math.RealRange;

/**
 * SubCell holding a list of its particles, with its index given at construction.
 */
public abstract class ListedSubCell extends SingleSubCell
{
	protected ListedSubCell(RealRange range, int index)
	{
		super(range);
		setIndex(index);
	}
}
