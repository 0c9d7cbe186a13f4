/*
 * Checks that ResourceFile writes a table of text keys and values to a file and that PropertyFile
 * reads it back, including a value that contains '=' and numbers stored as text. It also checks
 * that EasyWriter ignores writes after close. Each check reads through a new PropertyFile or
 * EasyReader, so it sees what is in the file.
 */
package ccs.lang;

import static org.junit.Assert.*;
import java.io.File;
import java.util.Hashtable;
import org.junit.Test;
import ccs.util.PropertyFile;
import ccs.util.ResourceFile;

public class EasyIOTest
{
	@Test
	public void resourceFileRoundTrip() throws Exception
	{
		File f=File.createTempFile("easyio",".txt");
		String name=f.getPath();
		Hashtable t=new Hashtable();
		t.put("a","1");
		t.put("b","x=y");
		ResourceFile.writeFile(name,t);
		// Writing the same table twice must still leave two entries, as the size check below
		// shows.
		ResourceFile.writeFile(name,t);
		PropertyFile p=new PropertyFile(name);
		assertEquals(1,p.getInt("a"));
		assertEquals("x=y",p.getString("b"));
		assertEquals(2,ResourceFile.readFile(name).size());
		// numbers put through PropertyFile are written as text and read back
		ResourceFile rf=ResourceFile.getResourceFile(name);
		PropertyFile q=new PropertyFile(rf);
		q.put("n",3);
		q.put("d",2.5);
		// rf.write() saves the values put through q, so the new PropertyFile below reads them back
		// from the file together with the older entry b.
		rf.write();
		p=new PropertyFile(name);
		assertEquals(3,p.getInt("n"));
		assertEquals(2.5,p.getDouble("d"),0);
		assertEquals("x=y",p.getString("b"));
		f.delete();
		// Once the file is deleted, getResourceFile returns null for its name.
		assertNull(ResourceFile.getResourceFile(name));
	}

	@Test
	public void writerIgnoresUseAfterClose() throws Exception
	{
		// AbstractMonitor.finish closes its writer and a re-run writes to it again
		File f=File.createTempFile("easyio",".txt");
		EasyWriter w=new EasyWriter(f.getPath());
		w.println("x");
		w.close();
		// A println after close must not throw or add a line: the reader sees only x and then EOF.
		w.println("y");
		w.flush();
		w.close();
		EasyReader r=new EasyReader(f.getPath());
		assertEquals("x",r.read());
		assertTrue(r.isEOF());
		assertTrue(f.delete());
	}
}
