package ccs.comp;

import java.awt.TextField;

/**
 * Text field holding a number.
 */
public class NumberField extends TextField
{
	public NumberField(double initial)
	{
		super(Double.toString(initial),8);
	}

	/** The number in the text, or fallback when the text does not parse. */
	public double getValues(double fallback)
	{
		try{
			return Double.parseDouble(getText().trim());
		}catch(NumberFormatException e){
			return fallback;
		}
	}
}
