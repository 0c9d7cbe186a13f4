/*
 * Labelled number field used as a tunable Parameter, whose value is read from the field each time.
 * Pressing Enter, setValue and reset each notify parent through message(name, 1, this) when a
 * parent is set. BasicApplet.ctrlFace makes the applet that parent.
 */
package phys;

import ccs.comp.MessageListener;
import ccs.comp.NumberField;
import ccs.math.Parameter;

import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class Coefficient extends Panel implements  Parameter
{
	double  ini_value;
	String  name;
	Panel  panel=new Panel();
	NumberField  field;
	Label label;
	MessageListener parent;

	public Coefficient(String name, double ini)
	{
		this(name,ini,null);
	}
	public Coefficient(String name, double ini, MessageListener p)
	{
		super();
		field=new NumberField(ini);
		parent=p;
		field.addActionListener(new ActionListener(){
		    public void  actionPerformed(ActionEvent e)
		    {
				update();
		    }
		});
		label=new Label(name+":",Label.RIGHT);
		add(label);
		add(field);
		this.name=name;
		ini_value=ini;
	}
	public void setParent(MessageListener m)
	{
		parent=m;
	}
	/**
	 * Only the field is toggled; the label and the panel keep their state.
	 */
	public void setEnabled(boolean b)
	{
		field.setEnabled(b);
	}
	public String  getName()
	{
		return name;
	}
	public double getValue()
	{
		return field.getValues(ini_value);
	}
	public void setValue(double d)
	{
		field.setText(Double.toString(d));
		update();
	}
	public void update()
	{
		sendChangedMessage();
	}
	private void sendChangedMessage()
	{
		if(parent!=null) parent.message(name,1, this);
	}
	public void reset()
	{
		// Writes the initial value back into the field, which also sends a change message.
		setValue(ini_value);
	}
};
