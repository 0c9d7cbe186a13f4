package ccs.util;

import static org.junit.Assert.*;
import org.junit.Test;

public class BTreeTest
{
	static class Key implements Comparable
	{
		final int v;
		Key(int v){ this.v=v; }
		public boolean greaterThan(Comparable c){ return v>((Key)c).v; }
		public boolean equals(Comparable c){ return v==((Key)c).v; }
	}

	/** getSameValue finds stored values on both sides of the root by equals, and nothing for an absent one. */
	@Test
	public void sameValueBelowTheRoot()
	{
		BTree t=new BTree();
		Key nine=new Key(9),one=new Key(1);
		t.addElement(new Key(5));
		t.addElement(new Key(3));
		t.addElement(new Key(8));
		t.addElement(one);
		t.addElement(nine);
		assertSame(nine,t.getSameValue(new Key(9)));
		assertSame(one,t.getSameValue(new Key(1)));
		assertNull(t.getSameValue(new Key(4)));
	}
}
