/*
 * Base of the physics applets: subclasses supply Coefficient controls, the computation (calc) and
 * the plot data (registData), and init lays out a control row above a graph. A change in any
 * control reaches message, which reruns calc and rescales the plot. The update button pushes every
 * control with waiter set, so the plot is rebuilt only once. Labels come from the phys.strings
 * bundle, which is loaded lazily for the "locale" applet parameter. Canvases get a chain of title
 * painters and a background image that is searched for in several places.
 */
package phys;

import ccs.comp.BufferedCanvas;
import ccs.comp.DefaultRectPainter;
import ccs.comp.ImagePainter;
import ccs.comp.MessageListener;
import ccs.comp.RectPainter;
import ccs.comp.ngraph.AWTPlotComponent;
import ccs.comp.ngraph.PlotContext2D;
import ccs.comp.ngraph.SquarePlotRenderer2D;
import ccs.comp.ngraph.SquarePlotRenderingParam;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.Panel;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public abstract class BasicApplet extends Applet implements MessageListener,PhysConstants
{
	public static double g=9.8;
	public Coefficient[] ctrls;
	public SquarePlotRenderer2D  graph;
	public PlotContext2D  glayer;
	/**
	 * While this is true, message ignores control changes; the update button sets it around its
	 * loop.
	 */
	public boolean  waiter=false;

	protected abstract void calc();
	/**
	 *
	 * @return Coefficient[]
	 */
	protected abstract Coefficient[] registCtrls();
	/**
	 *
	 * @param layer ccs.comp.ngraph.PlotContext2D
	 */
	protected abstract void registData(PlotContext2D layer);

	/**
	 *
	 * @param w String
	 * @param m int
	 * @param o Object
	 */
	public void message(String w,int m,Object o)
	{
		// The arguments are not used; any change leads to a full recompute.
		if(waiter) return;
		updateEquation(glayer);
	}

	@Override
	public void init()
	{
		setLayout(new BorderLayout());
		ctrls=registCtrls();
		calc();
		add("North",ctrlFace());
		add("Center",graphFace());
	}
	/**
	 *
	 * @return java.awt.Component
	 */
	public Component  graphFace()
	{
		glayer=new PlotContext2D();
		registData(glayer);
		SquarePlotRenderingParam  param=new SquarePlotRenderingParam();
		param.contentBackgroundPainter=new DefaultRectPainter(Color.white);
		graph=new SquarePlotRenderer2D(glayer,param);
		Dimension  d=getGraphSize();
		AWTPlotComponent  root=new AWTPlotComponent(d.width,d.height);
		root.addRenderer(graph);
		return root;
	}
	/**
	 *
	 * @return java.awt.Component
	 */
	protected Component  ctrlFace()
	{
		Panel p=new Panel();
		Button b=new Button(getResourceString("update"));
		b.addActionListener(new ActionListener(){
		    public void  actionPerformed(ActionEvent e)
		    {
				waiter=true;
				// Each update sends a message that waiter suppresses, so the single updateEquation
				// below does the work once.
				for(int i=0;i<ctrls.length;++i){
					ctrls[i].update();
				}
				waiter=false;
				updateEquation(glayer);
		    }
		});
		p.add(b);
		for(int i=0;i<ctrls.length;++i){
			// Makes this applet the receiver of each control's change messages.
			ctrls[i].setParent(this);
			p.add(ctrls[i]);
		}
		return p;
	}


	/**
	 * Set after a failed load so that getResourceString does not retry on every call.
	 */
	private boolean  loadFailed=false;
	protected void  loadResources()
	{
		String  lc=null;
		Locale  locale=Locale.getDefault();
		try{
			// Any exception here is ignored, which leaves lc null and keeps the default locale.
			lc=getParameter("locale");
		}catch(Exception e){
		}
		if(lc!=null){
			String  code=lc,country="",language="";
			// The value has the form language_country: "ja_JP" gives language "ja" and country
			// "JP", while "en" gives country "".
			int  ps=code.indexOf("_");
			if(ps>-1){
				language=code.substring(0,ps);
				country=code.substring(ps+1);
			}else{
				language=code;
				country="";
			}
			locale=new Locale(language,country);
			System.out.println("locale set to "+locale);
		}else{
			System.out.println("default locale ["+locale.toString()+"] was set.");
		}
		try{
			resources=ResourceBundle.getBundle("phys.strings",locale);
			System.out.println(getResourceString("welcomeMessage"));
		}catch(MissingResourceException mre){
			System.err.println("[strings.properties] not found");
			loadFailed=true;
		}
	}
	/**
	 * Static, so all applet instances share the first bundle that loads.
	 */
	protected static ResourceBundle  resources;
    /**
     *
     * @param s java.lang.String
     * @return java.lang.String
     */
    public String  getResourceString(String s)
    {
		// Loads on first use; after a failure resources stays null and the lookup below falls into
		// the catch.
		if(resources==null&&!loadFailed){
			loadResources();
		}
		try{
			return resources.getString(s);
		}catch(Exception e){
			System.out.println("no string :"+s);
			// Falling back to the key means a missing bundle or entry still gives a readable
			// label; the button, for example, shows "update".
			return s;
		}
    }
	/**
	 *
	 * @param cv ccs.comp.BufferedCanvas
	 */
    protected void customizeBackground(BufferedCanvas cv,String resource)
    {
		putBackground(cv,resource);
		putTitle(cv,0);
	}

	protected void  putTitle(BufferedCanvas cv,int type)
	{
		String  titleString=getResourceString("Physical_Mathematics"),
				subtitleString=getResourceString("Machanics_and_Mathematics");
		RectPainter  rp=cv.getRectPainter();
		StringPainter  tp=new StringPainter(titleString,new Color(0xb0b0ff),new Font("SansSerif",Font.PLAIN,25),40,50);
		tp.setType(type);
		StringPainter  stp=new StringPainter(subtitleString,new Color(0xc0c0a0),new Font("Serif",Font.PLAIN,18),30,45);
		stp.setType(type);
		// The canvas's current painter becomes tp's prepainter and tp becomes stp's, so the new
		// chain headed by stp still holds the old painter.
		tp.setPrepainter(rp);
		stp.setPrepainter(tp);
		cv.setRectPainter(stp);
	}

	protected void  putBackground(BufferedCanvas cv,String resource)
	{
		// The default colour is set first, so every early return leaves a plain background.
		cv.setBackground(DEFAULT_BGCOLOR);
		if(resource==null) return;
		if(resource.equals("")) return;
		String  path=null;
		boolean  loop=false;
		BufferedCanvas  fcv=cv;
		// A double click swaps the background for a white painter, which drops any image.
		fcv.addMouseListener(new MouseAdapter(){
									public void  mouseClicked(MouseEvent ev)
									{
										if(ev.getClickCount()==2){
											fcv.setBackground(new DefaultRectPainter(Color.white));
											fcv.repaint();
										}
									}
		});
		try{
			// resource is the name of the applet parameter that holds the image path; if reading
			// it throws, the method stops with the default colour.
			path=getParameter(resource);
		}catch(RuntimeException e){
			System.err.println("not applet emvironment...");
			return;
		}
		// With no parameter the path falls back to img/default.gif; an empty value turns the image
		// off.
		if(path==null){
			path="img/default.gif";
		}
		if(path.equals("")) return;
		if(path.endsWith(".gif")) loop=true;
		System.out.println("looking for ["+path+"]");
		Image  bg=null;
		URL  url=null;
		// Four sources are tried in turn until one yields an image: a class-relative resource, the
		// same path under /phys/, the document's directory, then the code base.
		try{
			url=getClass().getResource(path);
			bg=getImage(url);
		}catch(Exception e){
			System.err.println("faild to load by getResource("+url+")");
			bg=null;
		}
		if(bg==null){
			try{
				url=getClass().getResource("/phys/"+path);
				bg=getImage(url);
			}catch(Exception e){
				System.err.println("faild to load by getResource("+url+")");
				bg=null;
			}
		}
		if(bg==null){
			try{
				String  paths=getDocumentBase().toExternalForm();
				for(int i=paths.length()-1;i>0;--i){
					if(paths.charAt(i)=='/'){
						paths=paths.substring(0,i);
						break;
					}
				}
				String  base=paths+"/"+path;
				System.out.println("documentbase=>"+base);
				bg=getImageByURL(base);
			}catch(Exception e){
				System.err.println("faild to load by getDocumentBase() => "+getDocumentBase().toString());
				bg=null;
			}
		}
		if(bg==null){
			try{
				URL  urls=getCodeBase();
				String  base=urls.toExternalForm();
				// Drops a trailing slash so that joining with "/" gives a single separator.
				if(base.endsWith("/")) base=base.substring(0,base.length()-1);
				String  point=base+"/"+path;
				System.out.println("codebase=>"+point);
				bg=getImageByURL(point);
			}catch(Exception e){
				System.err.println("faild to load by getCodeBase() => "+getCodeBase().toString());
				bg=null;
			}
		}
		try{
			if(bg!=null){
				System.out.println("finished:"+path+"  "+bg.toString());
				// GIF paths get mode 1 and other formats get mode 2.
				ImagePainter  rc=new ImagePainter(bg,loop?1:2,cv);
				rc.filter(Color.white);
				cv.setBackground(rc);
				return;
			}else{
				System.out.println("no image...");
			}
		}catch(RuntimeException ex){
			System.err.println(ex.getClass().getName()+"in BasicApplet.customizeBackground()");
		}
		// Reached when no source produced an image or building the painter threw.
		cv.setBackground(new DefaultRectPainter(DEFAULT_BGCOLOR));
	}
	private Image  getImageByURL(String urlString)
	{
		try{
			URL  url=new URL(urlString);
			URLConnection  con=url.openConnection();
			// Closed on every return; the image is made from the bytes read here.
			try(InputStream  in=con.getInputStream()){
				// A content length of zero or unknown (-1) gives null, so a response without a
				// length produces no image.
				if(con.getContentLength()<=0) return null;
				return Toolkit.getDefaultToolkit().createImage(in.readAllBytes());
			}
		}catch(Exception e){
			System.err.println(e.getClass().getName()+" : "+e.getMessage());
			return null;
		}
	}
	protected Dimension  getGraphSize()
	{
		return new Dimension(500,380);
	}
	protected void  updateEquation(PlotContext2D layer)
	{
		// There is nothing to redraw until graphFace has created the layer.
		if(layer==null) return;
		calc();
		// Autoscale is switched on for axes 0 and 1 on every recompute, before the plotter is
		// updated with the new data.
		layer.setAutoScale(0,true);
		layer.setAutoScale(1,true);
		layer.updatePlotter();
	}
}
