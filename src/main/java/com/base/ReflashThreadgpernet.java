package com.base;

import android.app.Activity;

import com.zenlavex.Threadgpernet;
import com.zenlavex.videodata;

/**
 * Reloads the cameras of a city from a portal page that Threadgpernet scrapes; the rows keep the
 * page as their url, so it is scraped again for fresh addresses.
 */
public class ReflashThreadgpernet extends ReflashCellcomCity {
	public ReflashThreadgpernet(String strProvince, String strCity, String strTitle, String strUrl, LoadCityThread.OnFinishListener onFinish, boolean first) {
		super(strProvince, strCity, strTitle, strUrl, onFinish, first);
	}

	public ReflashThreadgpernet(videodata data, LoadCityThread.OnFinishListener onFinish, boolean first) {
		super(data, onFinish, first);
	}

	@Override
	public boolean refresh(Activity activity) {
		// url is passed twice, as the page to scrape and as the rows' url; only a return of 0
		// counts as loaded.
		return Threadgpernet.Instance().InitVideo(activity, province, city, url, url, first) == 0;
	}
}
