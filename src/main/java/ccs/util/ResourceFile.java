/*
 * Loads a text file of key=value lines into a Hashtable and serves it as a ResourceBundle.
 * getResourceFile runs readFile, which collects the reader's elements until end of file, and then
 * parse, which splits each line at its first '='. If either step returns null, a message goes to
 * stderr and the result is null. Lookups, put and the write methods all use the one table, so
 * entries added with put are what write saves to the remembered file name.
 */
package ccs.util;

import ccs.lang.EasyReader;
import ccs.lang.EasyWriter;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

public class ResourceFile extends ResourceBundle implements Serializable
{
	/**
	 * The constructors keep the caller's reference, so the caller and this bundle see the same
	 * entries.
	 */
	protected Hashtable  resourcetable;
	/**
	 * Target of write(); it is null when the bundle is built from a table alone, and then write()
	 * does nothing.
	 */
	protected String filename;

	public ResourceFile(Hashtable r, String f)
	{
		super();
		resourcetable=r;
		filename=f;
	}

	public ResourceFile(Hashtable r)
	{
		super();
		resourcetable=r;
		filename=null;
	}

	@Override
	public Object handleGetObject(String key)throws MissingResourceException
	{
		// A Hashtable cannot hold null values, so null here means the key is absent.
		Object  obj=resourcetable.get(key);
		if(obj==null){
			throw new MissingResourceException("no resource? ["+key+"]", filename, key);
		}
		return obj;
	}

	public Enumeration  getKeys()
	{
		return resourcetable.keys();
	}

	public boolean isEmpty()
	{
		return resourcetable.isEmpty();
	}
	public int  size()
	{
		return resourcetable.size();
	}

	public String dumpAll()
	{
		StringBuffer sb=new StringBuffer();
		Enumeration e=getKeys();
		if(!e.hasMoreElements()){
			return "no contents\n";
		}
		String  key;
		while(e.hasMoreElements()){
			key=(String)e.nextElement();
			sb.append(key).append(" : ").append(getString(key)).append("\n");
		}
		return sb.toString();
	}

	public void put(String key,Object obj)
	{
		resourcetable.put(key, obj);
	}

	public void write()
	{
		writeFile(filename, resourcetable);
	}

	public void write(Hashtable table)
	{
		writeFile(filename,table);
	}

	public static ResourceFile  getResourceFile(String file)
	{
		Vector  source=readFile(file);
		if(source==null){
			System.err.println("file not found...["+file+"]");
			return null;
		}
		Hashtable  table=parse(file,source);
		if(table==null){
			System.err.println("parser error...["+file+"]");
			return null;
		}
		return new ResourceFile(table,file);
	}

	public static Vector  readFile(String filename)
	{
		if(filename==null){
			return null;
		}
		Vector  source=new Vector();
		try{
			EasyReader  cr=new EasyReader(filename);
			while(!cr.isEOF()){
				source.addElement(cr.read());
			}
			return source;
		}catch(RuntimeException e){
			System.err.println(e.getMessage());
			System.err.println(e.getClass().getName()+" in ccs.util.ResourceFile [" + filename + "]");
			return null;
		}
	}

	/*************************************************************************
	 * Parses "key=value" lines; empty lines and lines starting with '#' are skipped.
	 */
	private static Hashtable  parse(String file, Vector source)
	{
		Enumeration  e=source.elements();
		Hashtable  table=new Hashtable();
		String  a=null;
		int ps=-1,line=-1;
		try{
			while(e.hasMoreElements()){
				// line starts at -1 and is raised before use, so reported numbers count from 0
				// over every line, skipped ones included; the third line of the file is reported
				// as 2.
				++line;
				a=(String)e.nextElement();
				if(a==null||a.length()==0||a.charAt(0)=='#') continue;
				ps=a.indexOf("=");
				if(ps==-1){
					System.out.println(file+" : syntax error in "+line);
					continue;
				}
				// The split is at the first '=' only, so "url = a=b" gives key "url" and value
				// "a=b". A repeated key keeps the last value.
				table.put(a.substring(0,ps).trim(),a.substring(ps+1).trim());
			}
			return table;
		}catch(Exception r){
			System.err.println("ERROR : "+a+" : in "+line);
			return null;
		}
	}

	/**
	 * Writes key=value in Hashtable enumeration order; comments, blank lines and the original
	 * order are not kept. A value that is not a String is written as its toString(). Does nothing
	 * when the file or table is null.
	 */
	public static void writeFile(String file,Hashtable hash)
	{
		if(file==null||hash==null){
			return;
		}
		EasyWriter  prn=new EasyWriter(file);
		Enumeration e=hash.keys();
		String  k;
		try{
			while(e.hasMoreElements()){
				k=(String)e.nextElement();
				prn.println(k+"="+hash.get(k));
			}
			prn.flush();
		}finally{
			prn.close();
		}
		System.out.println("wrote...");
	}

}
