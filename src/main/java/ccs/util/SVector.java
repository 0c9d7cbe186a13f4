/*
 * Gives a Vector the underscore-named methods of GenericContainer. Each one passes straight to the
 * inherited Vector method of the same base name, so both sets of calls see the same elements.
 */
package ccs.util;

import java.util.Enumeration;

public class SVector extends java.util.Vector implements ccs.util.GenericContainer
{
	public void _addElement(Object value)
	{
		addElement(value);
	}

	public void _removeElement(Object value)
	{
		removeElement(value);
	}

	public void _removeAllElements()
	{
		removeAllElements();
	}

	public boolean _isEmpty()
	{
		return isEmpty();
	}

	public Enumeration _elements()
	{
		return elements();
	}

	public int _size()
	{
		return size();
	}

	public boolean _contains(Object value)
	{
		return contains(value);
	}
}
