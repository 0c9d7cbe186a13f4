package ccs.lang;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Line reader with look-ahead EOF; the file is closed when its end is reached.
 * Any IOException is rethrown as a RuntimeException.
 */
public class EasyReader
{
	private BufferedReader in;
	private String next;

	public EasyReader(String filename)
	{
		try{
			in=new BufferedReader(new FileReader(filename));
		}catch(IOException e){
			throw new RuntimeException(e.getMessage());
		}
		advance();
	}

	private void advance()
	{
		try{
			next=in.readLine();
			if(next==null) in.close();
		}catch(IOException e){
			throw new RuntimeException(e.getMessage());
		}
	}

	public boolean isEOF()
	{
		return next==null;
	}

	/** The next line without its terminator; null at EOF. */
	public String read()
	{
		String s=next;
		if(s!=null) advance();
		return s;
	}
}
