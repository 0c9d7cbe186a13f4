/*
 * Base observer for a fixed number of values measured together: observe has the subclass fill a
 * shared array, plots each value as its own line once getPlotContext has been called, and writes
 * one file line per observation. As in the single-value monitor, prepare clears the plot buffers,
 * setFilename swaps the writer and finish flushes and closes it.
 */
package ccs.phys.mdfw.observer;

import ccs.comp.ngraph.AdditiveData2D;
import ccs.comp.ngraph.PlotContext2D;
import ccs.comp.ngraph.PlotData;
import ccs.comp.ngraph.d2.LinePlotter;
import ccs.lang.EasyWriter;
import ccs.phys.mdfw.SimulationSystem;
import ccs.phys.mdfw.SystemObserver;

abstract public class AbstractMultiMonitor extends SystemObserver implements RealTimeMonitor, FileOutputMonitor
{

  private String filename;
  protected EasyWriter out;
  private boolean eachFlush = true;
  
  private String title;
  /**
   * Reused on every observation; calculateValues overwrites its entries in place, and
   * getCurrentValues hands out this same array.
   */
  private double[] currentValues;
  private int dataNumber;
  private PlotContext2D plotContext;
  private AdditiveData2D[] plotData;

  
  
  /**
   * number fixes the length of the value array and the count of plot series; a negative number
   * makes the array allocation throw.
   */
  protected AbstractMultiMonitor (String title, String filename, int number)   {
    this.title = title;
    setFilename(filename);
    this.currentValues = new double[number];
    this.dataNumber = number;
  }

  public void setFlushAtEachStep (boolean flush)
  {
    this.eachFlush = flush;
  }
  
  // RealTimeMonitor
  public String getTitle () { return title; }


  
  // FileOutputMonitor
  public String getFilename () { return filename; }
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


  
  public AdditiveData2D[] getPlotData ()
  {
      if (plotData == null) { 
          plotData = new AdditiveData2D[dataNumber]; 
          for (int i = 0; i < dataNumber; i++) {
            plotData[i] = new AdditiveData2D();
          }
      }
      return plotData;
  }

  /**
   * Series are named from the title and a 1-based index, e.g. title "Energy" with two values gives
   * "Energy: 1" and "Energy: 2"; each call builds a new context that replaces the previous one.
   */
  public PlotContext2D getPlotContext()
  {
      plotContext = new PlotContext2D();
      PlotData[] data = getPlotData();
      for (int i = 0; i < dataNumber; i++) {
          data[i].setDataName(title +": "+ (i+1) );
          plotContext.addPlotter( new LinePlotter(data[i]) );
      }
      return plotContext;
  }


  
  public void prepare (SimulationSystem sys)
  {
    if (plotData != null)
    {
      for (int i = 0; i < dataNumber; i++) {
        plotData[i].resetBuffer();
      }
    }
  }

  
  public void observe (SimulationSystem sys)
  {
    calculateValues(sys, currentValues);
    if (plotContext != null)   {
        getPlotData();
        for (int i = 0; i < dataNumber; i++) {
            plotData[i].add(sys.getCurrentTime(), currentValues[i]);
        }
        plotContext.updatePlotter();
    }
    recordFile(sys.getCurrentTime(), currentValues);
  }


  abstract public void calculateValues (SimulationSystem sys, double[] data);
  

  /**
   * The line holds the time and then each value, each followed by two spaces, e.g. "0.5  1.0  2.0
   * " for two values.
   */
  protected void recordFile (double time, double[] values) {
    if (out != null) {
      StringBuffer sb = new StringBuffer();
      sb.append(time).append("  ");
      for (int i = 0; i < dataNumber; i++) {
        sb.append(values[i]).append("  "); 
      }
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
  public double[] getCurrentValues ()   { return currentValues; }
}
