package com.base;

import android.app.Activity;

import com.zenlavex.RtspData;
import com.zenlavex.VideoPlayer;
import com.zenlavex.httputility;
import com.zenlavex.utility;
import com.zenlavex.videodata;
import com.zenlavex.wxcs;

import java.io.StringReader;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;

/**
 * Reloads the cameras of a city from a monitoring-point list (item elements with videoName and
 * videoRtspAdd) and reports the camera of the given title as LoadCityThread does.
 */
public class ReflashCellcomCity extends Thread {
	/**
	 * url is both where the list is fetched and the key of its lastReadTime preference.
	 */
	protected String province, city, title, url;
	/**
	 * Chooses FirstInsert over InsertOrUpdate for every camera stored.
	 */
	protected boolean first;
	private LoadCityThread.OnFinishListener listener;

	public ReflashCellcomCity(String strProvince, String strCity, String strTitle, String strUrl, LoadCityThread.OnFinishListener onFinish, boolean first) {
		province = strProvince;
		city = strCity;
		title = strTitle;
		url = strUrl;
		listener = onFinish;
		this.first = first;
	}

	public ReflashCellcomCity(videodata data, LoadCityThread.OnFinishListener onFinish, boolean first) {
		this(data.mStrProvince, data.mStrCity, data.mStrTitle, data.mStrUrl, onFinish, first);
	}

	/** Stores the cameras found at url; false when the list could not be read. */
	public boolean refresh(Activity activity) {
		// Null means unreachable or not 200, and nothing is stored then.
		String xml = httputility.Instance().getHttpRes(url, true);
		if (xml == null)
			return false;
		MonitoryPointHandle handle = new MonitoryPointHandle();
		try {
			// the handler matches local names
			SAXParserFactory factory = SAXParserFactory.newInstance();
			factory.setNamespaceAware(true);
			factory.newSAXParser().parse(new InputSource(new StringReader(xml)), handle);
		} catch (Exception e) {
			// Any parse failure drops the whole list, so points parsed before the error are not
			// stored either.
			return false;
		}
		// Every point is stored under this province and city, with url as its source.
		for (int i = 0; i < handle.monitorypoint_list.size(); i++) {
			MonitoryPointBean bean = (MonitoryPointBean) handle.monitorypoint_list.get(i);
			if (first)
				RtspData.Instance().FirstInsert(activity, province, city, bean.name, url, null, bean.rtsp, "10");
			else
				RtspData.Instance().InsertOrUpdate(activity, province, city, bean.name, url, null, bean.rtsp, "10");
		}
		return true;
	}

	@Override
	public void run() {
		videodata data = null;
		// Without the main screen nothing is loaded, and the listener gets null.
		wxcs activity = wxcs.s_MainActivity;
		if (activity != null && refresh(activity)) {
			// the read time of the source shows on its row, as for LoadCityThread's lists
			utility.Instance().SaveIntPreference(activity, "lastReadTime:" + url, (int) (System.currentTimeMillis() / 1000));
			data = RtspData.Instance().getVideoData(activity, province, city, title);
		}
		// Without a listener the player is told directly; null data passes null addresses and mode
		// 3.
		if (listener != null)
			listener.OnFinish(data);
		else
			VideoPlayer.OnFetchAddrFinish(data, data != null ? data.mStrLDUrl : null, data != null ? data.mStrHDUrl : null, 3);
	}
}
