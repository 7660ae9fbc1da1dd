/*
 * Loads an ad's drawable on a worker thread, then, if an ImageView was given, posts an empty
 * message so ImageSetHandler sets it on the handler's thread.
 */
package com.braneNix.download;

import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.braneNix.model.AdBase;

public class ImageLoadThread extends Thread
{
	/**
	 * Created while constructing this object, so the handler binds to the constructing thread's
	 * looper, not the worker's.
	 */
	private Handler handler = new ImageSetHandler(this);
	AdBase adImage;
	ImageView imageView;
	private String url;

	public ImageLoadThread(ImageView imageView, AdBase adImage, String url)
	{
		this.adImage = adImage;
		this.imageView = imageView;
		this.url = url;
	}

	public void run()
	{
		if (adImage.drawable == null)
		{
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED))
			{
				adImage.drawable = HttpUtil.loadDrawableFromSdcard(url);
			}
			else
			{
				adImage.drawable = HttpUtil.loadDrawable(url);
			}
		}
		
		if(imageView!=null)
		{
			Message msg = new Message();
			handler.sendMessage(msg);
		}
	}

}
