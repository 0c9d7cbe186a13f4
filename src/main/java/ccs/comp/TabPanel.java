package ccs.comp;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Panel;
import java.util.Hashtable;

/**
 * Pages under a strip of clickable tabs. add() returns the key that change() takes; the first page shows first.
 */
public class TabPanel extends Panel
{
	protected Panel strip=new Panel(new FlowLayout(FlowLayout.LEFT,2,2));
	protected CardLayout cards=new CardLayout();
	protected Panel pages=new Panel(cards);
	protected Hashtable<String,Button> tabs=new Hashtable<>();
	protected Button current;
	private int count=0;

	public TabPanel()
	{
		super(new BorderLayout());
		add("North",strip);
		add("Center",pages);
	}

	/** Adds a page under a new tab and returns its key. */
	public String add(Component page,String title)
	{
		String key="tab"+(count++);
		Button b=new Button(title);
		b.addActionListener(e->change(key));
		tabs.put(key,b);
		strip.add(b);
		pages.add(key,page);
		if(current==null) select(b);
		else b.setBackground(Color.lightGray);
		validate();
		return key;
	}

	public String addPage(Component page,String title)
	{
		return add(page,title);
	}

	/** Shows the page of key; null or an unknown key does nothing. */
	public void change(String key)
	{
		if(key==null || !tabs.containsKey(key)) return;
		cards.show(pages,key);
		select(tabs.get(key));
	}

	private void select(Button b)
	{
		if(current!=null) current.setBackground(Color.lightGray);
		b.setBackground(Color.white);
		current=b;
	}
}
