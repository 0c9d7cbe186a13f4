package ccs.phys.mdfw.observer;

/**
 * For the monitors here, a null filename means no file is written.
 */
public interface FileOutputMonitor     
{
  String getFilename ();
  void setFilename (String filename);
}
