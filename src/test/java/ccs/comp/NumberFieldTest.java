/*
 * Checks that Coefficient reads the trimmed number from its field and falls back to its initial
 * value on bad input.
 */
package ccs.comp;

import static org.junit.Assert.*;

import org.junit.Test;
import phys.Coefficient;

public class NumberFieldTest
{
	@Test
	public void coefficientFallsBackOnUnparsableText()
	{
		Coefficient c=new Coefficient("k",2.5);
		NumberField f=(NumberField)c.getComponent(1);
		f.setText(" 20.0 ");
		assertEquals(20.0,c.getValue(),0);
		f.setText("abc");
		assertEquals(2.5,c.getValue(),0);
		// Empty text counts as unparsable and also gives 2.5.
		f.setText("");
		assertEquals(2.5,c.getValue(),0);
	}
}
