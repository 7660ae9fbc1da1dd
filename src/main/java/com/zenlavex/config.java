/*
 * Holds app settings read from preferences and from a server file: a random gate driven by
 * showqqtimes, per-file version strings, the shot-seconds setting with its dialog, and storage
 * root paths. readVersionXML downloads version.xml from wxcs.s_strServer and stores each listed
 * file's version under an fVersion key, which GetFileVersion and SaveLoadFileVersion later read.
 * The shot length is cached in shotSeconds, which SecondsSaveListener overwrites from the dialog's
 * SeekBar. One shared instance comes from Instance(), and the static path helpers cache their
 * result.
 */
package com.zenlavex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class config {

	public boolean IsShowQQ(Activity activity)
	{
		// showqqtimes acts as a percentage. The clock's milliseconds mod 100 fall in 0..99, so a
		// value of 30 returns true when they land in 0..29, about 30% of calls. A value of 0 or
		// less never passes, and 100 or more always does.
		int showQQTimes = utility.Instance().getIntPreferencesValue(activity, "showqqtimes", 0);
		
		if(Math.abs(System.currentTimeMillis()%100) < showQQTimes)
		{
			return true;
		}
		else 
			return false;
	}
	 
	public boolean IsCloseQQ(Activity activity)
	{
		return false;
	}
	
	public int getShowQQTimes(Activity activity)
	{
		return utility.Instance().getIntPreferencesValue(activity, "showqqtimes", 0);
	}
	
	/**
	 * Returns 0 once the downloaded text parses, even if it lists no files. It returns -1 when the
	 * download gives null or parsing throws, and exceptions are swallowed.
	 */
	public  int readVersionXML(Activity activity)
	{
		DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
		try
		{
			// With this feature on, a document with a DOCTYPE declaration fails to parse, which
			// here ends in -1.
			dbFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		}
		catch(Exception e)
		{
			// the parser does not support this feature
		}
		DocumentBuilder dBuilder;
		int ret = -1;
		try
		{
			String url = wxcs.s_strServer + "/xml/version.xml";
			String strhttpres = httputility.Instance().getHttpRes(url, true);
			if(strhttpres!=null)
			{
				dBuilder = dbFactory.newDocumentBuilder();
				try{
					InputStream is = new ByteArrayInputStream(strhttpres.getBytes());
					Document doc = dBuilder.parse(is);
					Element rootElement = doc.getDocumentElement();

					NodeList nodeList = rootElement.getElementsByTagName("configs");
					// getElementsByTagName matches descendants at any depth, so vfile entries are
					// found even when nested deeper inside a configs element.
					for(int ii = 0;ii < nodeList.getLength(); ii ++)
					{
						 Element eleConfigs = (Element)nodeList.item(ii);
						 
						 NodeList nodeListItem = eleConfigs.getElementsByTagName("vfile");
						 for(int j = 0;j < nodeListItem.getLength(); j ++)
						 {
							Element eleItem = (Element)nodeListItem.item(j);
	
							String fileName = eleItem.getAttribute("name");
							String version = eleItem.getAttribute("version");
							
							// DOM getAttribute returns an empty string for a missing attribute, so
							// it is the length checks that skip entries lacking a name or version.
							if(fileName!=null 
									&& fileName.length() > 0
									&& version!=null && version.length() > 0)
							{
								SaveFileVersion(activity, fileName, version);
							}
						 }
					}
					ret = 0;
				}catch(Exception e)
				{
					
				}
			}
		}
		catch(Exception e)
		{  
			
		}
		
		return ret;
	}

 	/**
 	 * Filled by showSecondsDialog for the dialog's listeners to read; they stay null until the
 	 * dialog has been shown.
 	 */
 	SeekBar seekBar = null;
	TextView timeText = null;
	
	/**
	 * -1 means the value has not yet been read from preferences.
	 */
	int shotSeconds = -1;
	final int getShotSeconds(Activity activity)
	{
		if(shotSeconds == -1)
		{
			shotSeconds = utility.Instance().getIntPreferencesValue(activity, "secondforshot", 10);
		}
		// The value is clamped to 2..199 on every call and written back: a stored 0 becomes 2, a
		// slider value of 250 becomes 199, and the default 10 stays 10.
		shotSeconds = Math.max(shotSeconds,2);
		shotSeconds = Math.min(shotSeconds,199);
	
		return shotSeconds;
	}
	
	/**
	 * The setting is saved only when the ok button is pressed; closing the dialog any other way
	 * leaves shotSeconds unchanged.
	 */
	final void showSecondsDialog(Activity activity)
	{
    	LayoutInflater inflater = activity.getLayoutInflater();
    	ViewGroup timeView = (ViewGroup) inflater.inflate(R.layout.update, null);
		 
 	    timeText = (TextView) timeView.findViewById(R.id.TextView_Time);
		 
	    seekBar = (SeekBar)timeView.findViewById(R.id.SeekBar);
	
		if(timeText != null)
		{
			timeText.setText("实时录像" + getShotSeconds(activity) + "秒后自动停止."  );
		}
		 
		seekBar.setOnSeekBarChangeListener(new ConfigSeekListener(config.this));
		// The seek listener is attached before setProgress, so it is also told about this initial
		// change.
		seekBar.setProgress(getShotSeconds(activity));
    	
 	    new AlertDialog.Builder(activity).setTitle("设置秒拍的时间")
 	            .setView(timeView).setPositiveButton("ok", 
 		    new SecondsSaveListener(config.this, activity)).show();
	}
	 
	private static config instance = null;
	private String tag = "config";
	
	/**
	 * Created on the first call and reused afterwards.
	 */
	public static config Instance() {
		if (instance == null)
			instance = new config();

		return instance;
	}
	
	private static boolean sdcardChecked = false;
	public static String s_strSdcardPath = "/mnt/sdcard/";
	/**
	 * The check runs once per process. If listing /mnt/sdcard returns null, meaning it is not a
	 * readable directory, the root becomes /sdcard/; otherwise it stays /mnt/sdcard/.
	 */
	public static String getSdcardPath() {
		if(!sdcardChecked)
		{
			File file = new File("/mnt/sdcard");
			File[] files = file.listFiles();
			if(files==null)
			{
				s_strSdcardPath = "/sdcard/";
			}
			else
			{
				s_strSdcardPath = "/mnt/sdcard/";
			}
			
			sdcardChecked = true;
		}
		
		return s_strSdcardPath;
	}
	/**
	 * Reads s_strSdcardPath directly, so it uses the initial /mnt/sdcard/ until getSdcardPath has
	 * run.
	 */
	public static String getRecordPath() {
		return s_strSdcardPath+"视频交通/录像";
	}
	
	/**
	 * Uses the "fVersion:" key that readVersionXML writes; a file never listed reports "1.0".
	 */
	public String GetFileVersion(Context context, String fileName)
	{		
		return utility.Instance().getPreferencesValue(context, "fVersion:" + fileName, "1.0");
	}
	
	public void SaveFileVersion(Context context, String fileName, String version)
	{
		utility.Log(tag, "SaveFileVersion " + "FileName:"+ fileName +" version:"+ version);
		utility.Instance().SaveStringPreference(context, "fVersion:" + fileName, version);
	}
	
	/**
	 * Copies the current fVersion value into a separate "LfVersion:" key, so the two can differ
	 * after readVersionXML stores a newer server version.
	 */
	public void SaveLoadFileVersion(Context context, String fileName)
	{
		utility.Instance().SaveStringPreference(context, "LfVersion:" + fileName, GetFileVersion(context, fileName));
	}
	
	/**
	 * Returns an empty string if SaveLoadFileVersion has never run for this name.
	 */
	public String GetLoadFileVersion(Context context, String fileName)
	{		
		return utility.Instance().getPreferencesValue(context, "LfVersion:" + fileName, "");
	}
	
	/**
	 * Uses the video's URL as the file-name key. If no video or URL is found it returns "1.0",
	 * unlike the empty default of the one-name overload.
	 */
	public String GetLoadFileVersion(Activity activity, String strProvince, String strCity, String strTitle)
	{
		videodata mFileData = RtspData.Instance().getVideoData(activity, strProvince, strCity, strTitle);
		if (mFileData != null && mFileData.mStrUrl != null)
		{
			return GetLoadFileVersion(activity, mFileData.mStrUrl);
		}
		
		return "1.0";
	}
}
