package com.base;

import android.app.Activity;

import com.zenlavex.RtspData;
import com.zenlavex.VideoPlayer;
import com.zenlavex.httputility;
import com.zenlavex.utility;
import com.zenlavex.videodata;

public class GetVideoAddrThread extends Thread {
	private String url = null;
	private videodata videoData = null;
	public GetVideoAddrThread(Activity activity,String strUrl,videodata data)
	{
		url = strUrl;
		videoData = RtspData.Instance().getVideoData(activity, data.mStrProvince, data.mStrCity, data.mStrTitle);
	}

	@Override
	public void run()
	{
		// Fetches the high and low definition addresses into the two buffers, then unescapes
		// "&amp;".
		utility.Log("","test:GetVideoAddrThread " + url);
		StringBuffer hstrBuffer = new StringBuffer();
		StringBuffer lstrBuffer = new StringBuffer();
		httputility.Instance().getVideoSrcFromUrl(url, hstrBuffer, lstrBuffer);
		String strLD = lstrBuffer.toString();
		String strHD = hstrBuffer.toString();
		strHD = strHD.replace("&amp;", "&");
		strLD = strLD.replace("&amp;", "&");
		// Only a fetch that found an address is stored, with its refresh time.
		if ((strHD.length() > 0 || strLD.length() > 0) && videoData != null)
		{
			if (strHD != null)
				videoData.mStrLDUrl = strLD;
			if (strHD != null)
				videoData.mStrHDUrl = strHD;
			// The refresh time is kept in seconds, matching the other timestamps stored here.
			videoData.mLastReflashTime = System.currentTimeMillis()/1000;
			RtspData.Instance().UpdateOrInsert(null, videoData);
		}
		
		// Tag 1 marks this fetch path; the listener runs even when videoData is null.
		VideoPlayer.OnFetchAddrFinish(videoData, strLD,strHD, 1);	
	}
}
