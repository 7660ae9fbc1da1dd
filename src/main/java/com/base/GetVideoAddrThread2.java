package com.base;

import android.app.Activity;

import com.zenlavex.RtspData;
import com.zenlavex.VideoPlayer;
import com.zenlavex.httputility;
import com.zenlavex.utility;
import com.zenlavex.videodata;

import java.io.IOException;

public class GetVideoAddrThread2 extends Thread {
	private String url = null;
	private videodata videoData = null;
	public GetVideoAddrThread2(Activity activity,String strUrl,videodata data)
	{
		url = strUrl;
		// The stored record is looked up by province, city and title of the given data and may be
		// null.
		videoData = RtspData.Instance().getVideoData(activity, data.mStrProvince, data.mStrCity, data.mStrTitle);
	}

	@Override
	public void run()
	{
		String response = null;
		String realurl = null;
		try {
			response = httputility.Instance().getHttpResOverTcpSocket(url);
		} catch (IOException e) {
			
			e.printStackTrace();
		}
		if (response != null)
		{
			int begin = response.indexOf("rtsp://");
			if (begin > 0)
			{
				int end = response.indexOf("<",begin);
				if (end > 0)
				{
					realurl = response.substring(begin,end);
					// 只接受以CDATA结尾 "]]>" 的地址
					if (realurl.endsWith("]]>"))
					{
						realurl = realurl.substring(0,realurl.length() - 3);
					}
					else
					{
						realurl = null;
					}
				}
			}
		}
		if (realurl != null && videoData != null)
		{
			realurl = realurl.replace("&amp;", "&");
			if (realurl != null)
			{
				videoData.mStrHDUrl = realurl;
			}
			videoData.mLastReflashTime = System.currentTimeMillis()/1000;
			RtspData.Instance().UpdateOrInsert(null, videoData);
		}
		
		utility.Log("","GetVideoAddrThread2 " + url);
		VideoPlayer.OnFetchAddrFinish(videoData, realurl, realurl, 2);	
	}
}
