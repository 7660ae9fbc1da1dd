/*
 * Fills an ad's drawable on a background thread only while it is still null, using HttpUtil's
 * sdcard loader when external storage is mounted and its plain loader otherwise.
 */
package com.braneNix.download;

import android.os.Environment;

import com.braneNix.model.AdBase;

/**
 * load the ad image if it is not loaded yet
 */
public class CacheLoadThread extends Thread
{
	private AdBase adImage;
	private String url;

	public CacheLoadThread(AdBase adImage, String url)
	{
		this.adImage = adImage;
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
	}
}
