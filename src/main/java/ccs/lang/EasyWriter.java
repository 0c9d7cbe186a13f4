package ccs.lang;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * Line writer creating or truncating a file; like PrintWriter it never throws after opening.
 */
public class EasyWriter
{
	private PrintWriter out;

	public EasyWriter(String filename)
	{
		try{
			out=new PrintWriter(new FileWriter(filename));
		}catch(IOException e){
			throw new RuntimeException(e.getMessage());
		}
	}

	public void println(String s)
	{
		out.println(s);
	}

	public void flush()
	{
		out.flush();
	}

	public void close()
	{
		out.close();
	}
}
