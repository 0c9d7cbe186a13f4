/*
 * Draws an image across a painter rectangle, either repeated from its top-left corner or scaled to
 * fit, and can lay a translucent tint over it. The constructor blocks until the image has loaded,
 * so work can read the image's size at once.
 */
package ccs.comp;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Rectangle;
import java.awt.Toolkit;

/**
 * Paints an image over the rectangle: mode 1 tiles it, mode 2 stretches it. filter(c) washes it halfway towards c.
 */
public class ImagePainter extends RectPainter
{
	protected Image image;
	protected int mode;
	protected Component observer;
	protected Color wash;

	public ImagePainter(Image img,int mode,Component observer)
	{
		image=img;
		this.mode=mode;
		this.observer=observer;
		// Waiting here lets getWidth and getHeight in work return the real size rather than -1 for
		// an image still loading.
		MediaTracker mt=new MediaTracker(observer);
		mt.addImage(img,0);
		try{
			mt.waitForID(0);
		}catch(InterruptedException e){
		}
	}

	public ImagePainter(String fileName,int mode,Component observer)
	{
		this(Toolkit.getDefaultToolkit().getImage(fileName),mode,observer);
	}

	public void filter(Color c)
	{
		// Alpha 128 of 255 gives the half-strength wash, which work draws over the image on every
		// paint.
		wash=new Color(c.getRed(),c.getGreen(),c.getBlue(),128);
	}

	public void work(Graphics g,Rectangle r)
	{
		if(mode==1){
			int w=image.getWidth(observer),h=image.getHeight(observer);
			if(w<=0 || h<=0) return;
			// A child graphics translated to r and clipped to it puts the tiles at r's corner and
			// cuts the last row and column at r's edges; for example, a 100-wide area with a
			// 40-wide image gets tiles at x 0, 40 and 80, with the third cut to 20.
			Graphics gc=g.create(r.x,r.y,r.width,r.height);
			for(int y=0;y<r.height;y+=h){
				for(int x=0;x<r.width;x+=w) gc.drawImage(image,x,y,observer);
			}
			gc.dispose();
		}else{
			// Every mode other than 1 stretches the image.
			g.drawImage(image,r.x,r.y,r.width,r.height,observer);
		}
		if(wash!=null){
			g.setColor(wash);
			g.fillRect(r.x,r.y,r.width,r.height);
		}
	}
}
