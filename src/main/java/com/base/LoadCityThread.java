/*
 * Runs as a background thread that decides whether a named XML list needs downloading again. If it
 * does, the thread fetches it, parses it into RtspData and looks up the video record for the given
 * province, city and title. The result goes to the listener if one was given, otherwise to
 * VideoPlayer.OnFetchAddrFinish with source code 3. Every failure or skip path reports null
 * through finishLoad.
 */
package com.base;

import com.zenlavex.RtspData;
import com.zenlavex.VideoPlayer;
import com.zenlavex.config;
import com.zenlavex.httputility;
import com.zenlavex.utility;
import com.zenlavex.videodata;
import com.zenlavex.wxcs;

import java.io.ByteArrayInputStream;

public class LoadCityThread extends Thread {

	public interface OnFinishListener {
		void OnFinish(videodata data);
	}

	private OnFinishListener listener = null;
	private String province = null, city = null,xmlName = null,title = null;
	
	public LoadCityThread(String strProvince,String strCity,String strTitle,String strXmlName, OnFinishListener onFinish)
	{
		xmlName = strXmlName;
		city = strCity;
		province = strProvince;
		title = strTitle;
		listener = onFinish;		
	}
	
	/**
	 * Reports "no data" the same way a success would, choosing the listener or VideoPlayer.
	 */
	private void finishLoad()
	{
		if (listener != null)
		{		
			listener.OnFinish(null);
		}
		else
		{
			VideoPlayer.OnFetchAddrFinish(null,null, null, 3);	
		}
	}
	
	@Override
	public void run()
	{
		// When the main activity is not set, the flag stays false, and the thread finishes with
		// null without downloading.
		boolean needReflash = false;
		wxcs activity = wxcs.s_MainActivity;
		if (activity != null)
		{
			needReflash = true;
			String pastVersion = config.Instance().GetFileVersion(activity,xmlName);
			String currentVersion = config.Instance().GetLoadFileVersion(activity,xmlName);
			
			//版本不变 本地已存在
			if (pastVersion.length() >0 && currentVersion.length() > 0 && currentVersion.equals(pastVersion))
			{
				// The read time is stored in seconds. For example, if now minus lastTime is 3600,
				// the download is skipped. Math.abs also makes a clock set backward by under a day
				// count as recent.
				int lastTime = utility.Instance().getIntPreferencesValue(activity, "lastReadTime:" + xmlName, 0);
				int now = (int) (System.currentTimeMillis() / 1000);
				//24小时内不需要重新读取
				if (Math.abs(now - lastTime) < 24 * 3600)
				{
					needReflash = false;
				}
			}
		}
		if (!needReflash)
		{
			utility.Log("","NotNeedReflash!");
			finishLoad();
			return;
		}
		
		activity = wxcs.s_MainActivity;
		if (activity != null && xmlName != null)
		{
			String strVal = null;
			String strServer = wxcs.s_strServer + "/xml/";
			utility.Log("","LoadXml:"+ xmlName);
			String xml = null;
			// A name containing "http:" is used as the full URL. Otherwise it is appended to the
			// server base plus "/xml/".
			if (xmlName.contains("http:"))
				xml = xmlName;
			else
				xml = strServer + xmlName;
			
			strVal =  httputility.Instance().getHttpRes(xml, true);
			// A null response, or one shorter than 10 characters, is treated as a failed download.
			if (strVal != null && strVal.length() >= 10)
			{
				config.Instance().SaveLoadFileVersion(activity,xmlName);
				ByteArrayInputStream array = new ByteArrayInputStream(strVal.getBytes());
				String currentVersion = config.Instance().GetFileVersion(activity,xmlName);
	
				RtspData.Instance().readXML(activity,array,xmlName,true,currentVersion);
				int now = (int) (System.currentTimeMillis() / 1000);
				// Recording the read time is what lets a later run within 24 hours skip the
				// download when versions match.
				utility.Instance().SaveIntPreference(activity,"lastReadTime:" + xmlName, now);
				videodata data = RtspData.Instance().getVideoData(activity, province, city, title);
				if (listener != null)
				{			
					// If the main activity has been cleared by now, the listener is not called at
					// all.
					if (wxcs.s_MainActivity != null)
						listener.OnFinish(data);
				}
				else
				{
					VideoPlayer.OnFetchAddrFinish(data, data != null ? data.mStrLDUrl : null, data != null ? data.mStrHDUrl : null, 3);	
				}
			}
			else
			{
				finishLoad();
			}
		}
		else
		{
			finishLoad();
		}
	
		return;
	}
}
