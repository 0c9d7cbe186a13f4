/*
 * Panel that runs a Monte Carlo search over a chain of points from (0,0) to (1,1), scoring each
 * path by its weighted length, and plots the path while the search runs. go restarts from a
 * straight diagonal and runs an MCSession on a new thread. There, LightPathMaker shifts one inner
 * point vertically, LightPathData.evaluate scores the path, and LightPathEvent redraws. Subclasses
 * set the point count, pause, limit and step width in their constructors, which must happen before
 * init, since init reads them.
 */
package phys.applets.light;

import ccs.comp.ngraph.AWTPlotComponent;
import ccs.comp.ngraph.ColorManager;
import ccs.comp.ngraph.FunctionData2D;
import ccs.comp.ngraph.PlotContext2D;
import ccs.comp.ngraph.PlotData;
import ccs.comp.ngraph.PlotData2D;
import ccs.comp.ngraph.SquarePlotRenderer2D;
import ccs.comp.ngraph.SquarePlotRenderingParam;
import ccs.comp.ngraph.XYData2D;
import ccs.comp.ngraph.d2.IconManager;
import ccs.comp.ngraph.d2.IconPlotter;
import ccs.comp.ngraph.d2.LinePlotter;
import ccs.comp.ngraph.d2.icon.StarIcon;
import ccs.math.AFunction;
import ccs.math.RealRange;
import ccs.math.Vector2D;
import ccs.math.mc.MCEvent;
import ccs.math.mc.MCSession;
import ccs.math.mc.RandomData;
import ccs.math.mc.RandomMaker;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;

import phys.Coefficient;

/**
 * モンテカルロ法。 光の最廉経路問題を被験体とする。
 */

public abstract class BaseScene extends Panel implements Runnable
{

  /**
   * serialVersionUID
   */
  private static final long serialVersionUID = 4240671800782409315L;
  /**
   * Point chain that the plots and each session's first data are built from. initData replaces it
   * with a fresh diagonal.
   */
  Vector2D[] datas;

  private int t_num = 3; //並んでいるものの数
  private int t_interval = 100; //更新時間(ms)
  private long t_limit = 1000; //何回繰り返すか
  private double t_rnd = 0.1; //上下にどれだけ振るか
  private boolean show_continuous = true; //連続的な曲線（yのみ）を表示するかどうか
  private double relative_refractive_index = 1.0E50; //2点間の場合、それの屈折率（相対的）

  // quantity
  public int num()
  {
    return this.t_num;
  }

  public int interval()
  {
    return this.t_interval;
  }

  public long limit()
  {
    return this.t_limit;
  }

  public double rndPower()
  {
    return this.t_rnd;
  }

  public boolean cont()
  {
    return show_continuous;
  }

  public double r_r_index()
  {
    return relative_refractive_index;
  }

  //change quantity
  public void num(int value)
  {
    this.t_num = value;
  }

  public void interval(int value)
  {
    this.t_interval = value;
  }

  public void limit(long value)
  {
    this.t_limit = value;
  }

  public void rndPower(double value)
  {
    this.t_rnd = value;
  }

  public void cont(boolean value)
  {
    this.show_continuous = value;
  }

  public void r_r_index(double value)
  {
    this.relative_refractive_index = value;
  }

  private SquarePlotRenderer2D graph;
  private XYData2D plotdata;
  private PlotContext2D glayer;

  private Label status;
  private Label status_n; //for refractive index

  private Coefficient cn = new Coefficient("relative refraction index", 1.5);

  Thread thread;
  MCSession ses;

  public BaseScene()
  {
    super(new BorderLayout());
  }

  public void init()
  {
    initData();
    add("Center", graphFace());

    Panel sub = new Panel();

    Button but = new Button("start");
    but.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        // Only the three-point scene has the refraction control and the status_n label, so the
        // index is copied in here before the run.
        if (num() == 3)
        {
          r_r_index(cn.getValue());
          status_n.setText("refraction index \u3000" + r_r_index() + ":1.0"); ///ｎを標示す
          glayer.updatePlotter();
        }
        go();
      }
    }
    );
    sub.add(but);

    Button stp = new Button("stop");
    stp.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        stop();
      }
    }
    );
    sub.add(stp);

    add("North", sub);

    Panel panel_south = new Panel();
    panel_south.setLayout(new FlowLayout(FlowLayout.CENTER));

    Panel panel_s = new Panel(new GridLayout(2, 1));
    status = new Label("push start button. ");
    panel_s.add(status);
    if (num() == 3)
    {
      status_n = new Label("refraction index\u3000" + cn.getValue() + ":1.0");
      panel_s.add(status_n);

      Panel ctrlPanel = new Panel();
      ctrlPanel.add(cn);
      panel_south.add(ctrlPanel); //コントロール
    }
    panel_south.add(panel_s); //表示
    add("South", panel_south);
  } //init

  //plotdata を登録
  private void registData(PlotContext2D layer)
  {

    layer.getAxisX().setLabel("X axis");
    layer.getAxisY().setLabel("Y axis");

    layer.setAutoScale(0, false);
    layer.setAutoScale(1, false);

    // The view is a fixed unit square matching the path from (0,0) to (1,1).
    RealRange range = new RealRange(0, 0, 1, 1);
    layer.setActiveRange(range);

    // A separate data object over the same points feeds the banded background.
    PlotData cd = new XYData2D(datas);
    cd.setDataName(null);
    CBGPainter cp = new CBGPainter(cd, layer);
    layer.addPlotter(cp);

    // plotdata is the object that each redraw swaps new points into.
    plotdata = new XYData2D(datas);
    plotdata.setDataName("discrete");

    LinePlotter pt = new LinePlotter(new IconPlotter(plotdata, new StarIcon()));
    layer.addPlotter(pt);

    // 連続曲線をプロットする。
    if (show_continuous)
    {
      // show_continuous is read once during init, so cont must be set in the constructor to have
      // any effect.
      PlotData2D fd = new FunctionData2D(new Continue());
      fd.setDataName("continuous");
      LinePlotter lp = new LinePlotter(fd);
      lp.setColor(new Color(0xffcccc));
      layer.addPlotter(lp);
    }

  }

  /* Graph Object */
  private Component graphFace()
  {

    IconManager.reset();
    ColorManager.reset();

    glayer = new PlotContext2D();
    registData(glayer);

    SquarePlotRenderingParam param = new SquarePlotRenderingParam();
    param.squareRect = true;
    graph = new SquarePlotRenderer2D(glayer, param);

    Dimension d = new Dimension(500, 400);
    AWTPlotComponent pc = new AWTPlotComponent(d.width, d.height);
    pc.addRenderer(graph);

    return pc;
  }

  /**
   * connected btn
   */
  protected void go()
  {
    // Any running session is stopped before the points are reset to the diagonal and a new session
    // replaces it.
    stop();
    initData();
    // A new session is made for each run, before its thread starts, so that stop() always
    // reaches it. The maker reads rndPower once when it is created, so later changes only apply
    // to the next run.
    ses = new MCSession(new LightPathMaker());
    ses.addEvent(new LightPathEvent());
    ses.setLimit(limit());
    ses.setData(new LightPathData(datas));

    thread = new Thread(this);
    thread.start();

  }

  protected void sleep()
  {
    try
    {
      // This is called from the event on the worker thread, so it slows the search, not the UI. An
      // interrupt just ends the pause early.
      Thread.sleep(interval());
    }
    catch (InterruptedException e)
    {
      System.out.println("interrupted...");
    }
  }

  /**
   * Runnable Interface
   */
  public void run()
  {
    // This runs on the thread started by go, so the session and its events run off the AWT event
    // thread.
    ses.start();

  }

  protected void initData()
  {
    datas = new Vector2D[num()];
    int num = num();
    for (int i = 0; i < num; i++)
    {
      datas[i] = new Vector2D();
      // Points start evenly spaced on y = x. For three points they are (0,0), (0.5,0.5) and (1,1).
      double x = 1.0 / (num - 1) * i;
      datas[i].set(x, x);
    }
  }

  public void stop()
  {
    // Only the session is stopped; the thread is not joined.
    if (ses != null)
      ses.stop();
  }

  //連続的な曲線 y(x)
  class Continue extends AFunction
  {
    public double f(double x)
    {
      // This is an arc of the circle (x+1)² + (y−2)² = 5 through both endpoints: x=0 gives 2−2=0,
      // and x=1 gives 2−1=1.
      return 2 - Math.sqrt(5 - (x + 1) * (x + 1));
    }
  }

  /**
   *  Vector2D[] のRandomDataクラス。
   */
  class LightPathData implements RandomData
  {
    /**
     * Holds the cost from the last evaluate, which the event reads for the status text.
     */
    double dis = 0;
    Vector2D[] points;

    LightPathData(Vector2D[] source)
    {
      int num = source.length;
      points = new Vector2D[num];
      for (int i = 0; i < num; i++)
      {
        // Deep copy, so the maker's shift of one point leaves the previous data untouched.
        points[i] = source[i].getCopy();
      }
    }

    public double evaluate()
    {
      double t = 0.0, tmp_time = 0.0;
      // alpha weights the first segment only in the three-point scene. With index 1.5 it is 1.125.
      double alpha = r_r_index() * 0.75;

      for (int i = 0; i < points.length - 1; i++)
      {
        //y<0 or y>1なら、評価不可。
        if (points[i].y > 1.0 || points[i].y < 0.0)
          return 1.0E60;

        // Each segment costs its length times f at its right end. Diagonal with three points and
        // index 1.5: 0.7071·0.6667·1.125 ≈ 0.530, plus 0.7071·0.5 ≈ 0.354, for a total ≈ 0.884.
        tmp_time = f(points[i + 1].x)
          * Math.sqrt(
          Math.pow((points[i + 1].x - points[i].x), 2)
          + Math.pow((points[i + 1].y - points[i].y), 2));

        if (points.length == 3 && i == 0)
        {
          tmp_time = tmp_time * alpha;
        }
        t += tmp_time;

      }

      //Scalar値Dis書き換え
      dis = t;
      return t;
    }

    public void onAccepted()
    {
    }

    public void onFailed()
    {
    } //作られたけど評価値微小の時。特にすることは無い。

    public RandomData getCopy()
    {
      return new LightPathData(points);
    }

    /**
     * The weight falls from 1 at x=0 to 0.5 at x=1, so distance costs less toward the right.
     */
    double f(double x)
    {
      return 1 / (x + 1);
    }
  }

  /**
   *  Vector2D[]のRandomMaker
   */
  class LightPathMaker implements RandomMaker
  {
    double width = rndPower();

    public RandomData makeRandom(RandomData lastData)
    {
      LightPathData next = new LightPathData(((LightPathData) lastData).points);
      Vector2D[] ps = next.points;

      // The endpoints stay fixed because the index runs from 1 to length−2. That is always 1 for
      // three points and 1 to 7 for nine.
      int index = 1 + (int) (Math.random() * (ps.length - 2));
      // The shift is uniform in (−width/2, width/2]. Width 0.1 moves y by at most 0.05 either way.
      ps[index].y += ((0.5 - Math.random()) * width);

      return next;
    }
  }

  /**
   *  Vector2D[]のEvent
   */
  class LightPathEvent extends MCEvent
  {
    long count = 0;
    long step = 0;
    long coresp = 0;
    double ex;

    public void event(RandomData data, boolean accepted)
    {
      count++;

      Vector2D[] ps = ((LightPathData) data).points;
      double dis = ((LightPathData) data).dis;

      // step starts at 0, so each event redraws, pauses interval() ms and clears coresp.
      if (count >= step)
      {
        sleep();
        DecimalFormat df = new DecimalFormat();
        df.applyPattern("#.#####");
        status.setText("light path : " + df.format(dis));

        plotdata.setData(ps);

        glayer.updatePlotter();
        count = 0;
        coresp = 0;
      }
      else
        coresp++;

      // Thirty events in a row without a redraw divide the stored step width by 3.
      if (coresp >= 30)
        rndPower(rndPower() / 3.0);

    }
  }
}
