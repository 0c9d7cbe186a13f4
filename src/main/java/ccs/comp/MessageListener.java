package ccs.comp;

/**
 * Receives change messages: w names the sender, m is the code (1 = value changed), o the source.
 */
public interface MessageListener
{
	void message(String w,int m,Object o);
}
