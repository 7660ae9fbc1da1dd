/*
 * Process-wide helper, reached through Instance, that holds shared loading state and wraps default
 * SharedPreferences access, falling back to the activity from setActivity when given a null
 * context. readConfigXML downloads and parses a server XML config, rebuilding loadList from load
 * elements and copying para values into config and preferences. LoadXml starts a LoadXmlTask
 * worker only when that list is non-empty or config is paused. LoadHttp and LoadXml each show a
 * progress dialog and run their task on a RunnableThread, limited to once per hour outside debug
 * mode.
 */
package com.zenlavex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class utility{
	private static utility instance = null;
	
	/**
	 * Fallback context for the preference helpers when callers pass null; until setActivity runs,
	 * reads return the default and writes are dropped.
	 */
	private Activity activity  = null;

	/**
	 * Must be set before showDownloadProgress, which attaches its listener to it without checking
	 * for null.
	 */
	DownloadThread downloadThread = null;
    /**
     * Set by LoadXml; while it is non-null, further LoadXml calls return 0 at once.
     */
    FinishCallback xmlCallback = null;
    FinishCallback httpCallback = null;
    /**
     * Thread started by LoadHttp, kept so OnDestroy can interrupt it.
     */
    RunnableThread loaderThread = null;
    boolean httpLoading = false;
    private FinishCallback pendingListener = null;
    private boolean pendingFlag = false;
    /**
     * Raised by LoadXml before its worker starts; being static, it is read without going through
     * the instance.
     */
    static boolean loading = false;
    public static double VERSION = 1.08;
    /**
     * Compared with Android log levels: the default 4 is above Log.DEBUG (3), so Log prints
     * nothing; 0 enables logging and lifts the hourly limit in LoadXml and LoadHttp.
     */
    public static int DEBUG_MODE = 4;
    static{
    	// Any one of three marker files switches to debug mode when the class loads; checking
    	// stops at the first that exists.
    	if((new File("/sdcard/spjt/debug")).exists())
    		DEBUG_MODE = 0;
    	else
    		if((new File("/mnt/sdcard/spjt/debug")).exists())
    			DEBUG_MODE = 0;
    	else
    		if((new File("/data/data/spjt/debug")).exists())
    			DEBUG_MODE = 0;
    }

    private utility(){
    }

    public static void Log(String tag, String msg){
    	if(utility.DEBUG_MODE <= Log.DEBUG)
    		Log.v(tag, msg);
    }
    /**
     * Builds the single instance on the first call; later calls return the same object, so its
     * config, loadList and thread fields are shared by all callers.
     */
    public static utility Instance(){
    	if(instance == null){
    		instance = new utility();
    	}
    	return instance;
    }
	/**
	 * Field initializers run during construction, so the settings object receives this instance
	 * before Instance returns it.
	 */
	PlayerSettings config = new PlayerSettings(this);
	/**
	 * Rebuilt by readConfigXML with items whose saved version does not match; LoadXml will not
	 * start while it is empty unless config.paused is set.
	 */
	List loadList = new ArrayList();
	
	
	final void setActivity(Activity activity){
		this.activity = activity;
	}
	
	final void postProgress(ProgressBar bar, int progress)
	{
		// View.post queues the update on the bar's UI thread, so loader threads may call this
		// directly.
		bar.post(new ProgressRunnable(this, bar,progress));
	}
	
	final boolean isVersionOutdated(){
		// threshold comes from the vinvalid parameter in readConfigXML; with threshold 1.1, 1.08 <
		// 1.1 gives true.
		return VERSION < config.threshold;
	}
	
	final void showOutdatedDialog(final Activity activity){
		new AlertDialog.Builder(activity)
		 .setTitle("版本过旧，请升级，谢谢")
		 .setPositiveButton("ok", new DownloadApkClickListener(this,activity))
		 .show();
	}
	
	final void showPluginInstallDialog(final Activity activity){
		new AlertDialog.Builder(activity)
		 .setTitle("插件安装")
		 .setMessage("您还没安装tplayer插件，需要先下载并安装该插件才能观看摄像头视频。")
		 .setPositiveButton("下载地址1", new OpenPlayerUrlListener(this, activity))
		 .setNeutralButton("下载地址2", new DownloadPlayerListener(this,activity))
		 .setNegativeButton("以后再说", null)
		 .show();
	}
	
	final void showPluginInstallInfoDialog(final Activity activity){
		new AlertDialog.Builder(activity)
		 .setTitle("插件安装")
		 .setMessage("您还没安装tplayer插件，需要先下载并安装该插件才能观看摄像头视频。"
		     +"下载地址:https://plugin.example/apk/player.apk")
		 .setNegativeButton("确定", null)
		 .show();
	}
	
	// 从指定的上下文 preferences 中获取指定 name 的 String 值
     public String getPreferencesValue(Context mContext, String strKey, String strDefault)
    {
    	// If the activity is also null, the default is returned without touching storage.
    	if(mContext == null) mContext = activity;
    	if(mContext != null){
    		SharedPreferences mPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
    		return mPreferences.getString(strKey, strDefault);
    	}
    	return strDefault;
    }
  
     // 从指定的上下文 preferences 中获取指定 name 的 Int 值
     public int getIntPreferencesValue(Context mContext, String strKey, int iDefault)
    {
    	if(mContext == null) mContext = activity;
    	if(mContext != null){
    		SharedPreferences mPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
    		return mPreferences.getInt(strKey, iDefault);
    	}
    	return iDefault;
    }

     /**
      * The Float default is unboxed for getFloat, so it must not be null once a context is
      * available.
      */
     public Float getDoublePreferencesValue(Context mContext, String strKey, Float iDefault)
    {
    	if(mContext == null) mContext = activity;
    	if(mContext != null){
    		SharedPreferences mPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
    		return mPreferences.getFloat(strKey, iDefault);
    	}
    	return iDefault;
    }
     
     public boolean getBoolPreferencesValue(Context mContext, String strKey, Boolean iDefault)
     {
     	if(mContext == null) mContext = activity;
     	if(mContext != null){
     		SharedPreferences mPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
     		return mPreferences.getBoolean(strKey, iDefault);
     	}
     	return iDefault;
     }
     
    // 将指定的 String 值保存到指定的上下文 preferences 中对应 name 里 
     public void SaveStringPreference(Context mContext, String strKey,String strVal)
    {
    	// Writes with no context and no stored activity are silently dropped.
    	if(mContext == null) mContext = activity;
    	if(mContext != null){
    		SharedPreferences.Editor ed = PreferenceManager.getDefaultSharedPreferences(mContext).edit();
    		ed.putString(strKey, strVal);
    		// commit writes on the calling thread, and its success result is ignored.
    		ed.commit();
    	}
    }
     
     // 将指定的 float 值保存到指定的上下文 preferences 中对应 name 里 
     public void SaveDoublePreference(Context mContext, String strKey,Float iVal)
    {
    	if(mContext == null) mContext = activity;
    	if(mContext != null){
	    	SharedPreferences mPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
	    	SharedPreferences.Editor ed = mPreferences.edit();
			ed.putFloat(strKey, iVal);
	    	ed.commit();
    	}    	
    }

     // 将指定的  int 值保存到指定的上下文 preferences 中对应 name 里 
     public void SaveIntPreference(Context mContext, String strKey,int iVal)
    {
     	if(mContext == null) mContext = activity;
     	if(mContext != null){
	    	SharedPreferences mPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
	    	SharedPreferences.Editor ed = mPreferences.edit();
			ed.putInt(strKey, iVal);
	    	ed.commit();
     	}    
    }

     // 将指定的  boolean 值保存到指定的上下文 preferences 中对应 name 里 
     public void SaveBoolPreference(Context mContext, String strKey,Boolean iVal)
     {
      	if(mContext == null) mContext = activity;
      	if(mContext != null){
 	    	SharedPreferences mPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
 	    	SharedPreferences.Editor ed = mPreferences.edit();
 			ed.putBoolean(strKey, iVal);
 	    	ed.commit();
      	}    
     }
    
	public int LoadXml(final Activity activity, FinishCallback listener){
		if(xmlCallback!=null) return 0;
		// With an empty list the call returns 0, unless settings are paused, in which case it goes
		// on.
		if(!config.paused && loadList.size()<=0) return 0;

		// lastReadTime is only read here; a value within an hour on either side of now blocks the
		// load outside debug mode, e.g. lastRead 1000 and now 2000 differ by 1000 < 3600.
		int lastRead = getIntPreferencesValue(activity,"lastReadTime",0);
		int now = (int)(System.currentTimeMillis()/1000);
		if(now-lastRead <60*60 && now-lastRead > -1*60*60){
			if(DEBUG_MODE>=4) return 0;
		}

		// Stored before the dialog and thread are built, so a repeated call during setup already
		// returns 0.
		xmlCallback = listener;
		/*show waitting dialog*/
		LayoutInflater factory = activity.getLayoutInflater();
		final View textEntryView = factory.inflate(R.layout.progresspanel, null);
		ProgressBar pb_progress = (ProgressBar) textEntryView.findViewById(R.id.pb_progress);
		CheckBox cb_nomore =(CheckBox) textEntryView.findViewById(R.id.cb_nomore);
		cb_nomore.setVisibility(View.GONE);
		pb_progress.setMax(100);
		// The user cannot cancel this dialog; it is passed with the progress bar to LoadXmlTask.
		final AlertDialog progressDlg = new AlertDialog.Builder(activity)
				.setTitle("正在加载摄像头...")
				.setView( textEntryView)
				.setCancelable(false)
				.show();
		loading = true;
		// This thread is held only locally, so OnDestroy cannot interrupt it.
		RunnableThread t = new RunnableThread(new LoadXmlTask(this,activity,pb_progress,progressDlg));
		t.start();
		// 1 means a load was started; every early exit returns 0.
		return 1;
	}
	
	public int LoadHttp(final Activity activity, FinishCallback listener){
		int lastRead = getIntPreferencesValue(activity,"lastLoadHttp",0);
		int now = (int)(System.currentTimeMillis()/1000);
		// abs also treats a saved time up to an hour in the future as recent; e.g. lastRead 7000
		// and now 10000 differ by 3000, so the call returns 0 outside debug mode.
		boolean bneedload = Math.abs(now-lastRead) >=3600;
		// The timestamp is saved before loading starts, so a load that later fails still blocks
		// calls for the next hour.
		if(bneedload || DEBUG_MODE<4)
			SaveIntPreference(activity,"lastLoadHttp",now);
		else
			return 0;

		httpCallback = listener;
		LayoutInflater factory = activity.getLayoutInflater();
		final View textEntryView = factory.inflate(R.layout.progresspanel, null);
		final ProgressBar pb_progress = (ProgressBar)textEntryView.findViewById(R.id.pb_progress);
		final CheckBox cb_nomore =(CheckBox)textEntryView.findViewById(R.id.cb_nomore);
		cb_nomore.setVisibility(View.GONE);
		
		pb_progress.setMax(100);
		httpLoading = true;
		// Unlike LoadXml's dialog, this one can be dismissed, and both its ok and cancel listeners
		// receive this instance.
		final AlertDialog progressDlg = new AlertDialog.Builder(activity)
				  	.setTitle("正在更新...")
				  	.setView( textEntryView)
				  	.setPositiveButton("ok", new ResetFlagListener(this))
					.setOnCancelListener(new CancelFlagListener(this))
				  	.show();
		loaderThread = new RunnableThread(new InitCityTask(this, activity,pb_progress,progressDlg));
		loaderThread.start();
		return 1;
	}
	
	public void showDownloadProgress(Activity activity){
		LayoutInflater factory = activity.getLayoutInflater();
		final View textEntryView = factory.inflate(R.layout.progresspanel, null);
		ProgressBar pb_progress = (ProgressBar) textEntryView.findViewById(R.id.pb_progress);
		TextView tv_percent = (TextView) textEntryView.findViewById(R.id.tv_percent);
		CheckBox cb_nomore =(CheckBox) textEntryView.findViewById(R.id.cb_nomore);
		cb_nomore.setVisibility(View.GONE);
		pb_progress.setMax(100);
		// downloadThread must already be set; the listener it gets holds this dialog's progress
		// bar and percent label.
		downloadThread.setOnProgress(new DownloadProgressListener(this,pb_progress,tv_percent));
		final AlertDialog progressDlg = new AlertDialog.Builder(activity)
		  	.setTitle("正在加载摄像头...")
		  	.setView( textEntryView)
		  	.setPositiveButton("ok", new ClearProgressListener(this))
			.setOnCancelListener(new CancelProgressListener(this))
		  	.show();

	}

	public List getCity(Activity activity, String mStrProvince, String mStrCity){
		String[] mCityColumns = { "url", "title", "citytype" };	
		// The parentheses balance only inside an outer pair, which turns the tail into GROUP BY
		// (title), so each title yields one row.
		String  selection = "0 = 0) AND (citytype = ? OR citytype = ?) AND (province = ?) AND (city =?) GROUP BY  (title";
		List result = new ArrayList();
		// Placeholders bind in order: citytype 3, citytype 2, province, city.
		String []args = new String[]{"3","2",mStrProvince,mStrCity};
		// managedQuery ties the cursor to the activity's lifecycle, so it is not closed here.
		Cursor mCursor = activity.managedQuery(wxcsProvider.CONTENT_URI, mCityColumns,selection ,args,null);
		while (mCursor.moveToNext())
		{
			// Only title, type and URL are filled; the other videodata fields keep their defaults.
			videodata data = new videodata();
			data.mStrTitle = mCursor.getString(mCursor.getColumnIndex("title"));
			data.mStrVideoType = mCursor.getString(mCursor.getColumnIndex("citytype"));
			data.mStrUrl  = mCursor.getString(mCursor.getColumnIndex("url"));
			result.add(data);
		}
		return result;
	}
	
	public int readConfigXML(Activity activity){
		int ret  = -1;
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		// If the parser does not support this feature, the catch turns off entity reference
		// expansion instead.
		try {
			// reject DOCTYPE declarations in the downloaded config
			dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		} catch (ParserConfigurationException e) {
			dbf.setExpandEntityReferences(false);
		}
		try {
			String url = wxcs.s_strServer+"/xml/config";
			// The URL is server + /xml/config + configSuffix + .xml; a null response skips parsing
			// and returns -1.
			String xml = httputility.Instance().getHttpRes(url+wxcs.configSuffix+".xml", true);
			if(xml != null){
				DocumentBuilder db = dbf.newDocumentBuilder();   
				// getBytes uses the platform default charset.
				ByteArrayInputStream input = new ByteArrayInputStream(xml.getBytes()); 
				Document doc = db.parse(input);
			    // Cleared only after a successful parse, so a failed download or malformed XML
			    // keeps the previous list.
			    loadList.clear();
			    Element dom = doc.getDocumentElement();		    
			    NodeList items = dom.getElementsByTagName("load");
			    for (int i=0;i<items.getLength();i++) {  
			         PlayItem nitem = new PlayItem(this);   
			           Element ventry = (Element)items.item(i);  
			           nitem.title = ventry.getAttribute("name");  
			           // The item's url field holds the version attribute, not an address.
			           nitem.url = ventry.getAttribute("version");  
			           // Matching uses endsWith, not equals: a saved value 1.2 and version 2 count
			           // as current, so the item is skipped.
			           if(!utility.Instance().getPreferencesValue(activity, nitem.title+" version","").endsWith(nitem.url)){
			        	   loadList.add(nitem);
			        	   utility.Log("","test: ReadConfig rtsp:"+nitem.title);
			           }
			           
			    }	    
			    // para elements update in-memory settings and preferences; names not listed below
			    // are ignored.
			    NodeList msgs = dom.getElementsByTagName("para");
			    for (int i=0;i<msgs.getLength();i++) {  
			           Element ventry = (Element)msgs.item(i);  
			           String sname = ventry.getAttribute("name");  
			           String svalue = ventry.getAttribute("value");
			           utility.Log("","test: ReadConfig para:"+sname+" "+svalue);
			           // A non-numeric value for any parseInt or parseDouble throws into the outer
			           // catch, leaving ret at -1 and skipping the remaining paras, while values
			           // already saved stay written.
			           if(sname.equals("rscount"))
			        	   config.maxRetry = Integer.parseInt(svalue);
			           else if(sname.equals("freeday")){
			        	   config.speed = Integer.parseInt(svalue);
			        	   SaveIntPreference(activity,"freeday",config.speed);
			           }else if(sname.equals("youmi")){
			        	   // A value such as 1 or 11 sets showYoumi to true, and the whole number
			        	   // is also saved as an int.
			        	   config.showYoumi = svalue.endsWith("1");
			        	   SaveIntPreference(activity,"showyoumimod",Integer.parseInt(svalue));
			           }else if(sname.equals("baidu"))
			        	   SaveBoolPreference(activity,"showbaidu",svalue.endsWith("1"));
			           else if(sname.equals("tengxun"))
			        	   SaveIntPreference(activity,"showqqtimes",Integer.parseInt(svalue));
			           else if(sname.equals("pkgversion")){
			        	   config.pkgVersion = Double.parseDouble(svalue);
			        	   SaveStringPreference(activity,"lastpkgversion",svalue);
			           }else if(sname.equals("pkgurl"))
			        	   SaveStringPreference(activity,"pkgurl",(ventry != null && ventry.getFirstChild() != null)?ventry.getFirstChild().getNodeValue():"");
			           else if(sname.equals("vinvalid")){
			        	   // This threshold is what isVersionOutdated compares against.
			        	   config.threshold = Double.parseDouble(svalue);
			        	   SaveStringPreference(activity,"vinvalid",svalue);   
			           }else if(sname.equals("appoffer"))
			        	   SaveBoolPreference(activity,"hasappoffer",svalue.endsWith("1"));
			           else if(sname.equals("show1"))
			        	   SaveStringPreference(activity,"showmessage1",svalue);   
			           else if(sname.equals("show2"))
			        	   SaveStringPreference(activity,"showmessage2",svalue);
			           else if(sname.equals("show3"))
			        	   SaveStringPreference(activity,"showmessage3",svalue);   
			           else if(sname.equals("reflashtime")){
			        	   SaveIntPreference(activity,"reflashtime",Integer.parseInt(svalue));   
			           }else if(sname.equals("tplayerurl")){
			        	   // tplayerurl, like pkgurl, takes the element's text content rather than
			        	   // its value attribute, and is saved only when a child node exists.
			        	   if(ventry != null && ventry.getFirstChild() != null)
			        		   SaveStringPreference(activity,"tplayerurl",ventry.getFirstChild().getNodeValue());
			           } 
			    }	    
				// Set to 0 only when both loops finish without an exception.
				ret = 0;
			}
		}
		catch (Exception e) {
			// any failure leaves ret at -1
		}
		return ret;
	}
	
	public int OnDestroy(){
		// Interrupts only the LoadHttp thread and does not wait for it to stop; always returns 0.
		if(loaderThread != null && !loaderThread.isInterrupted())
			loaderThread.interrupt();
		return 0;
	}

	public static String getFormatTime(int time)
	  {
	    StringBuilder formatBuilder = new StringBuilder();
	    // Output goes into formatBuilder using the default locale's number formatting.
	    Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());

	    int totalSeconds = time;

	    // e.g. 3725 gives 1 hour, 2 minutes, 5 seconds, shown as 1:02:05, while 125 gives 02:05
	    // with no hours field.
	    int seconds = totalSeconds % 60;
	    int minutes = (totalSeconds / 60) % 60;
	    int hours = totalSeconds / 3600;

	    formatBuilder.setLength(0);
	    if (hours > 0){
	    	return formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
	    }
	    return formatter.format("%02d:%02d", minutes,seconds).toString();
	}
}
