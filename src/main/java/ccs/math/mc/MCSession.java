package ccs.math.mc;

import java.util.Vector;

/**
 * Greedy Monte-Carlo minimisation: a trial replaces the current data when its cost is lower.
 * start() runs up to limit trials in the calling thread; stop() may come from another thread.
 */
public class MCSession
{
	private RandomMaker maker;
	private Vector events=new Vector();
	private long limit=1000;
	private RandomData data;
	private volatile boolean stopped;

	public MCSession(RandomMaker m)
	{
		maker=m;
	}

	public void addEvent(MCEvent e)
	{
		events.addElement(e);
	}

	public void setLimit(long n)
	{
		limit=n;
	}

	public void setData(RandomData d)
	{
		data=d;
	}

	public void init(RandomData d)
	{
		setData(d);
	}

	public void start()
	{
		double cur=data.evaluate();
		for(long i=0;i<limit && !stopped;i++){
			RandomData t=maker.makeRandom(data);
			double v=t.evaluate();
			boolean accepted=v<cur;
			if(accepted){
				data=t;
				cur=v;
				t.onAccepted();
			}else{
				t.onFailed();
			}
			for(int j=0;j<events.size();j++){
				((MCEvent)events.elementAt(j)).event(data,accepted);
			}
		}
	}

	public void stop()
	{
		stopped=true;
	}
}
