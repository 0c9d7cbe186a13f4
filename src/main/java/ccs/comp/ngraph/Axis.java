package ccs.comp.ngraph;

/**
 * An axis of a plot context; carries the label shown beside it.
 */
public class Axis
{
	protected String label;

	public Axis()
	{
	}

	public void setLabel(String s)
	{
		label=s;
	}

	public String getLabel()
	{
		return label;
	}
}
