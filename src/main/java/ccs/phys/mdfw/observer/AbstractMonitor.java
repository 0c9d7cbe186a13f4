/*
 * Base observer for one scalar quantity: observe calls the subclass's calculateValue, stores the
 * result, adds it to the live plot only once getPlotContext has been called, and writes a line to
 * the output file if one is open. prepare clears the plot buffer; finish flushes and closes the
 * writer.
 */
package ccs.phys.mdfw.observer;

import ccs.comp.ngraph.AdditiveData2D;
import ccs.comp.ngraph.PlotContext2D;
import ccs.comp.ngraph.d2.LinePlotter;
import ccs.lang.EasyWriter;
import ccs.phys.mdfw.SimulationSystem;
import ccs.phys.mdfw.SystemObserver;

abstract public class AbstractMonitor extends SystemObserver implements RealTimeMonitor, FileOutputMonitor {

  private String filename;
  protected EasyWriter out;
  /**
   * When true, each recorded line is flushed at once.
   */
  private boolean eachFlush = true;
  
  private String title;
  private double currentValue;
  private PlotContext2D plotContext;
  private AdditiveData2D plotData;

  
  
  protected AbstractMonitor (String title, String filename)   {
    this.title = title;
    setFilename(filename);
  }

  public void setFlushAtEachStep (boolean flush)
  {
    this.eachFlush = flush;
  }
  
  // RealTimeMonitor
  public String getTitle () { return title; }


  
  // FileOutputMonitor
  public String getFilename () { return filename; }
  /**
   * A null name closes any open writer and stops file output; a non-null name closes any previous
   * writer before opening the new file.
   */
  public void setFilename (String filename)
  {
      this.filename = filename;
      if (filename == null)   {
        if (out != null)   {
          out.flush();
          out.close();
          out = null;
        }
      } else {
        if (out != null)   {
          out.flush();
          out.close();
        }
        out = new EasyWriter(filename);
      }
  }


  
  public AdditiveData2D getPlotData ()
  {
      if (plotData == null) { plotData = new AdditiveData2D(); };
      return plotData;
  }

  /**
   * Builds a new context on every call and keeps only the latest, which observe then updates.
   */
  public PlotContext2D getPlotContext()
  {
      plotContext = new PlotContext2D();
      getPlotData().setDataName(title);
      plotContext.addPlotter( new LinePlotter(plotData) );
      return plotContext;
  }


  
  public void prepare (SimulationSystem sys)
  {
    if (plotData != null)
    {
      plotData.resetBuffer();
    }
  }

  
  public void observe (SimulationSystem sys)
  {
    currentValue = calculateValue(sys);
    if (plotContext != null)   {
        plotData.add(sys.getCurrentTime(), currentValue);
        plotContext.updatePlotter();
    }
    recordFile(sys.getCurrentTime(), currentValue);
  }


  abstract public double calculateValue (SimulationSystem sys);
  

  /**
   * Writes time and value separated by two spaces, e.g. time 0.5 and value 1.25 give "0.5  1.25".
   */
  protected void recordFile (double time, double value)    {
    if (out != null)   {
      StringBuffer sb = new StringBuffer();
      sb.append(time)
        .append("  ")
        .append(value);
      out.println(sb.toString());
      if (eachFlush) { out.flush(); }
    }
  }


  public void finish (SimulationSystem sys) 
  {
    if (out != null) 
    { 
      out.flush(); 
      out.close(); 
    }
  }


  // getter setter.
  public double getCurrentValue ()   { return currentValue; }
}
