/*
 * Measures mean square displacement over repeated windows of calcStepLength observations. The
 * first observation of a window copies every particle's position. Each later one adds the average
 * squared nearest-image distance from those copies to the buffer slot for its lag. When a window
 * fills, the buffer is added to the running totals, the window restarts, and the plot shows totals
 * divided by window count; finish writes the same averages to file. prepare must run before
 * observe, since it fetches the particle array.
 */
package ccs.phys.mdfw.observer;

import ccs.comp.ngraph.PlotContext2D;
import ccs.comp.ngraph.PlotData2D;
import ccs.comp.ngraph.XYData2D;
import ccs.comp.ngraph.d2.LinePlotter;
import ccs.lang.EasyWriter;
import ccs.math.MathVector;
import ccs.math.Vector2D;
import ccs.phys.mdfw.Particle;
import ccs.phys.mdfw.SimulationSystem;
import ccs.phys.mdfw.SystemCell;
import ccs.phys.mdfw.SystemObserver;
import ccs.phys.mdfw.UMD;

/**
 * sample:
 *             String msdfile = "msd.txt";
            MeanSquareDisp msdobserver = new MeanSquareDisp(msdfile, 100, 10);
            sys.addObserver(msdobserver);
            PlotContext2D plotContext =  msdobserver.getPlotContext();
            mframe.addMonitor(plotContext, "MSD");
 */
public class MeanSquareDisp extends SystemObserver
  {

    private String filename;
    protected EasyWriter out;

    private String title = "Mean Square Dispersion";
    protected Particle[] particles;
    protected SystemCell cell;

    private PlotContext2D plotContext;
    private PlotData2D plotData;
    private Vector2D[] dataArray;
    private MathVector [] firstPositions;

    private double[] resultArray;
    private double[] bufferArray;


    /**
     * stepTime is the time between lags on the plot and in the file; calcStepLength sets the
     * number of lags per window, including lag 0.
     */
    public MeanSquareDisp (String filename, double stepTime, int calcStepLength)   {
        super();
        this.filename = filename;
        this.calcStepLength = calcStepLength;
        this.stepTime = stepTime;
    }


    /**
     * Particles below this index are left out of the average.
     */
    private int startParticle = 0;
    private int calcStepLength;
    private int stepCounter = 0;
    private int calculationTime = 0;
    private double stepTime = 0.0;


    public void setStartParticle (int i)   { startParticle = i; }



    public void prepare (SimulationSystem sys)   {
        cell = sys.getSystemCell();
        particles = cell.getParticles();
    }


    public void observe (SimulationSystem sys)    {
        // A null snapshot marks the start of a window; the result arrays are allocated only once,
        // on the first window.
        if (firstPositions == null)   {
            firstPositions = new MathVector[particles.length];

            if (resultArray == null) {
                System.out.println("MSD : started.");
                resultArray = new double[calcStepLength];
                bufferArray = new double[calcStepLength];
            }

            for (int i = 0; i < firstPositions.length; i++)   {
                firstPositions[i] = particles[i].getPos().getCopy();  // copying.
            }
            // The buffer is zeroed for each window and slot 0 is never added to, so lag 0 always
            // reads 0.
            for (int i = 0; i < calcStepLength; i++) { bufferArray[i] = 0.0; }
            stepCounter = 1;

        }else {
        // caliculate mean square displacement.
        double average = 0.0;
       // Averages the squared nearest-image distance from each particle's start, over particles
       // from startParticle onward.
       for (int i = startParticle; i < particles.length; i++)   {
          double length = sys.getSystemCell().getNearestLength(firstPositions[i], particles[i].getPos());
          average += length * length;
       }
        // e.g. 10 particles with startParticle 2 divide by 8.
        average /= particles.length - startParticle;
        bufferArray[stepCounter ++] += average;


        // With calcStepLength 10, slots 1 to 9 are filled by the nine observations after the
        // snapshot, so a window spans ten observations.
        if (stepCounter >= calcStepLength)   {
            for (int i= 0; i < calcStepLength; i++)  { resultArray[i] += bufferArray[i]; }

            calculationTime++;

            System.out.println("MSD calculated " + calculationTime + " times.");
            firstPositions = null;
            updatePlotData();
        }
        }
    }



    private void updatePlotData ()    {
        if (plotContext == null) { return; }
        for (int i = 0; i < dataArray.length; i++) {
            dataArray[i].set(i * stepTime, resultArray[i] / calculationTime  );
        }
        plotContext.updatePlotter();
    }



    public PlotContext2D getPlotContext ()    {
        plotContext = new PlotContext2D();
        dataArray = new Vector2D[calcStepLength];
        for (int i = 0; i < dataArray.length; i++)  { dataArray[i] = new Vector2D(0.0, 0.0); }
        plotData = new XYData2D(dataArray);     // ここで配列を渡す！
        plotData.setDataName(title);
        plotContext.addPlotter(new LinePlotter(plotData));
        return plotContext;
    }



    public void finish (SimulationSystem sys)   {
        // Nothing is written without a filename or before the first window has begun; if no window
        // has finished yet, calculationTime is 0 and each value is 0/0, written as NaN.
        if ((filename == null) || (resultArray == null)) { return; }

        EasyWriter out = new EasyWriter (filename);
        // print out.
        for (int i = 0; i < calcStepLength; i++)    {
            double t = stepTime * i;
            double msd = resultArray[i] / calculationTime;
            out.println("" + t + "\t" + msd);
        }
        out.flush();
        out.close();
    }


    
}
