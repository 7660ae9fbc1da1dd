/*
 * Opens two streams for the same URL on a worker thread, through the sdcard loader when storage is
 * mounted, then posts a message so CallbackHandler passes both to the source on the handler's
 * thread.
 */
package com.braneNix.download;

import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.braneNix.android.AdContainer;
import com.braneNix.android.AdView;

import java.io.InputStream;

public class StreamLoadThread extends Thread
{
	/**
	 * Bound to the constructing thread's looper, which is where onStreamLoaded runs.
	 */
	private Handler handler = new CallbackHandler(this);
	AdContainer source;
	AdView adView;
	InputStream primaryStream;
	InputStream secondaryStream;
	private String url;

	public StreamLoadThread(AdContainer source, AdView adView, String url)
	{
		this.source = source;
		this.adView = adView;
		this.url = url;
	}

	public void run()
	{
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED))
		{
			this.primaryStream = HttpUtil.loadStreamFromSdcard(url);
			this.secondaryStream = HttpUtil.loadStreamFromSdcard(url);
		}
		else
		{
			this.primaryStream = HttpUtil.loadStream(url);
			this.secondaryStream = HttpUtil.loadStream(url);
		}

		Message msg = new Message();
		handler.sendMessage(msg);
	}
}
