/*
 * Plays a camera stream, picked by the province, city and title intent extras, or a local file
 * named by the filename extra, on a native player surface. The camera path runs from openVideo: a
 * stored stream address is played at once, and otherwise onOpenError starts a background thread
 * that fetches an address. Results come back through OnFetchAddrFinish and OnGetAddrFinish, which
 * post work to uiHandler. Each open goes through playQueue: queueOpen replaces its one entry under
 * the activity lock, and processQueue opens it on a separate thread. checkPlaybackState watches
 * for stalls and keeps the controls current, startRecord and stopRecord manage recording, and the
 * static instance field lets background callbacks reach the live activity.
 */
package com.zenlavex;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.base.GetVideoAddrThread;
import com.base.GetVideoAddrThread2;
import com.base.ReflashCellcomCity;
import com.base.ReflashThreadgpernet;
import com.mobclick.android.MobclickAgent;
import com.ui.ButtonEx;
import com.ui.CityVideoWindow;
import com.ui.SelectVideoWindow;
import com.ui.localAdView;
import com.ui.playMenuWindow;
import com.zennora.player.nativeplayer.NativePlayerSurface;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class VideoPlayer extends Activity  {
	/**
	 * The activity that background callbacks act on. onCreate sets it; the back key and onDestroy
	 * clear it, after which OnFetchAddrFinish and processQueue do nothing.
	 */
	static VideoPlayer instance = null;
		
	/**
	 * Static, so it is shared by every instance. onCreate and onResume set it false and onDestroy
	 * sets it true; while it is true, checkPlaybackState skips its stall checks.
	 */
	static boolean finishing = false;
	private static String TAG="Videoplayer";
	private static boolean debugFlag = false;
	/**
	 * Action codes carried by PendingOpen entries; processQueue compares an entry's action against
	 * them to choose between opening and closing.
	 */
	private static int ACTION_PLAY = 1;
	private static int ACTION_STOP = 2;
	private boolean useVideoView = true;
	/**
	 * The path that processQueue hands to the open thread; it is set just before
	 * OpenPlayerRunnable starts.
	 */
	String currentUrl;
	NativePlayerSurface nativePlayer = null;
	private MediaController mediaController = null;
	/**
	 * Record for the current camera, loaded from RtspData by loadVideoList. OnGetAddrFinish
	 * replaces it only with a result for the same province, city and title.
	 */
	private videodata curVideoData = null;
	ProgressBar loadingBar = null;
	private int screenWidth = 800;
	private int screenHeight = 480;
	private String initialUrl = null;
	String cityName="";
	String provinceName ="";
	String titleName = "";
	playMenuWindow menuWindow; 
	
	TextView titleView = null;
	TextView statusView = null;
	TextView noticeView = null;
	private ViewGroup playerContainer = null;
	
	private boolean showControls = false;
	private boolean showExtraButtons = false;
	boolean started = false;
	
	SelectVideoWindow selectVideoWindow = null;
	private CityVideoWindow cityVideoWindow = null;
	
	private ViewGroup controlPanel = null;
	TextView timeView = null;
	
	
	private ViewGroup progressPanel = null;
	private SeekBar seekBar = null;
	TextView currentTimeView = null;
	private TextView totalTimeView = null;
	/**
	 * Seek bar maximum. UpdataCtlPannel calls initCtlPannel again whenever the player reports a
	 * different duration.
	 */
	private int totalDuration = 0;
	private int currentPosition = 0;
	private int lastPosition = 0;
	private int progressInterval = 1000;
	/**
	 * -1 means not decided yet, 1 means show the notice and 0 means hide it. updateNotice decides
	 * once for each activity instance and then reuses the answer.
	 */
	private int noticeState = -1;
	
	/**
	 * Wall-clock time of the last seek, in milliseconds. UpdataCtlPannel leaves the bar alone for
	 * 1000 ms after it so the bar does not jump back before the player catches up.
	 */
	long lastSeekTime = 0;
	
	private SeekBar.OnSeekBarChangeListener seekListener =  new PlayerSeekListener(this);
	
	VideoView videoView;
	private String fileName = null;
	
	
	
	
	private boolean fullScreenDefault = true;
	private localAdView adView = null;
	private int adInterval = 10000;
	
	String statusMessage = "";
	/**
	 * Fallback address sources, held as PlayRequest entries in the order they should be tried.
	 * onOpenError removes one entry each time it is called.
	 */
	private List videoList = new ArrayList();
	
	private LinearLayout topBar = null;
	private LinearLayout bottomBar = null;
	private RelativeLayout rootLayout = null;
	ButtonEx menuButton = null;
	ButtonEx hdButton = null;
	private ButtonEx cityButton = null;
	private ButtonEx backButton = null;
	ButtonEx saveRecordButton = null;
	ButtonEx autoRecordButton = null;
	ButtonEx secondShotButton = null;
	ButtonEx hideButton = null;
	ButtonEx recordButton = null;
	private ButtonEx selectButton = null;
	private ButtonEx shareButton = null;
	ButtonEx autoLoadButton = null;
	ButtonEx autoStopButton = null;
	ButtonEx fullScreenButton = null;
	
	private FilteredTitleAdapter titleAdapter =null;
	private View overlayView = null;
	private boolean autoRecord = true;
	boolean saveRecord = true;
	boolean secondShot = false;
	String recordPath = "";
	
	private boolean noSdcard = false;
	boolean hasVideo = false;

	boolean pausedByUser = false;
	/**
	 * Addresses from the latest matching fetch result, stored by OnGetAddrFinish before it posts
	 * PlayerStartTask.
	 */
	String lastUrl = "";
	String lastHdUrl = "";
	/**
	 * State for checkPlaybackState: playing is the last verdict, lastPlayTime is the player time
	 * seen on the previous tick, and the two counters count ticks.
	 */
	private boolean playing = false;
	private double lastPlayTime = 0;
	private int stallCounter = 0;
	private int stallCheckCount = 0;
	
	
	PlayerHandler uiHandler = new PlayerHandler(this);

	
	private boolean resumed = true;
	private int retryCount = 0;
	private int tickCount = 0;
	private boolean dialogShown = false;
	
	private int noticeIndex = 0;
	private String[] noticeMessages = null;
	private int noticeCount = 1;
	private int noticeOffset = 0;
	private boolean opening = false;
	/**
	 * Progress dialog shown by the back key. It is dismissed before a new one is shown and again
	 * in onDestroy.
	 */
	private ProgressDialog closeDialog = null;
	
	private boolean closing = false;
	
	/**
	 * Set by onPause when autostop halted a stream that was playing; onResume uses it to decide
	 * whether to reopen.
	 */
	private boolean pausedForStop = false;
	boolean closeRequested = false;
	/**
	 * Parses the SDK version string as an int, which throws if it is not numeric, and then returns
	 * false.
	 */
	public static boolean IsLowLevel() {
		Integer.parseInt(Build.VERSION.SDK);
		return false;
	}
	
	
	
	/**
	 * Holds at most one PendingOpen, because queueOpen clears the queue before adding. It is read
	 * and written only inside the synchronized queueOpen and processQueue.
	 */
	private List playQueue = new ArrayList();
	private Thread playbackThread = new PlaybackThread(this);
	boolean active = true;
	
	String streamUrl = "";
	private int pendingCount = 0;
	
	/**
	 * Taken from bit 0x40 of the showyoumimod preference. When it is set, onResume hides the top
	 * bar, bottom bar and notice if pendingCount is above zero.
	 */
	private boolean hideOnLowMemory = false;
	
	/**
	 * Static entry point for address-fetch results, which may be called on a worker thread. It
	 * reaches the activity through instance and drops the result if that is null. When both
	 * addresses are null it posts FetchFailedTask to the UI thread; otherwise OnGetAddrFinish
	 * handles the result.
	 */
	public static void OnFetchAddrFinish(videodata newdata,String url,String hdurl,int status)
	{
		utility.Log("","OnFetchAddrFinish "+url+" \r\n"+hdurl);
		VideoPlayer player = instance;
		if(player!=null)
		{
			if(url==null&&hdurl==null)
			{
				if(player.uiHandler!=null)
					player.uiHandler.post(new FetchFailedTask(player));
				return;
			}
			player.OnGetAddrFinish(newdata, url, hdurl, status);
		}
	}
	private static boolean isStreamUrl(String url)
	{
		if(url==null)
			return false;
		return url.contains("rtsp://")||url.contains("mmsh://")||url.contains("mmst://")||url.contains("mms://")
																		||url.contains("rtmp://")||url.contains("rtmps://")||url.contains("rtmpt://")
																		||url.contains("rtp://")||url.contains("rtmp://");
	}
	
	/**
	 * Sleeps for 100 ms. An interrupt is printed and swallowed, so the caller carries on.
	 */
	static void sleepBriefly()
	{
		try {
			Thread.sleep(100);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Seconds since the record was last refreshed, assuming mLastReflashTime is held in seconds.
	 * Math.abs makes a future timestamp count as elapsed time too. Example: refreshed at 1000 and
	 * now 1350 gives 350. With no record it returns 0, which stays under the 300-second threshold.
	 */
	private int elapsedSinceReflash()
	{
		int elapse =0;
		if(curVideoData==null )
			return 0;
		
		long now = System.currentTimeMillis()/1000;
		elapse = (int) Math.abs(curVideoData.mLastReflashTime - now);
		return elapse ;
	}
	/**
	 * Rebuilds the fallback list, but only when the record is at least 300 seconds old; a fresher
	 * record leaves the list empty. A refresher chosen by type is queued first, then any URL
	 * fetchers. Example: type "100" with an http mStrUrl and a 12-character mStrUrl2 gives the
	 * list [1, 100].
	 */
	private void loadVideoList()
	{
		videoList.clear();
		
		curVideoData = RtspData.Instance().getVideoData(VideoPlayer.this,provinceName,cityName,titleName);
		
		if(curVideoData!=null)
		{
			
			int elapse = elapsedSinceReflash();
			
			boolean doLoadAddr = elapse >= 300;
			
			 

			if(doLoadAddr )
			{
				if(curVideoData.mStrVideoType!=null)
				{
					if(curVideoData.mStrVideoType.equals("20"))
						videoList.add(new PlayRequest(this, null, 20));
					else if(curVideoData.mStrVideoType.equalsIgnoreCase("10"))
						videoList.add(new PlayRequest(this, null, 10));
			
				}
				if(curVideoData.mStrUrl!=null && !curVideoData.mStrUrl.startsWith("rtsp://"))
				{
					
					if("100".equalsIgnoreCase(curVideoData.mStrVideoType))
					{
						videoList.add(new PlayRequest(this, curVideoData.mStrUrl, 1));
						
						if(curVideoData.mStrUrl2!=null&&curVideoData.mStrUrl2.length()>=10)
						{
							videoList.add(new PlayRequest(this, curVideoData.mStrUrl2, 100));
						}
					}
					else  if(curVideoData.mStrUrl.contains("http"))
					    videoList.add(new PlayRequest(this, curVideoData.mStrUrl, 1));
				}
			}
			
		}
	}
	final void openVideo()
	{
		// loadVideoList runs first, so the fallback list is ready for any onOpenError call made
		// below.
		loadVideoList();
		if(curVideoData==null)
		{
			utility.Log(TAG, "mCurVideodata==null "+provinceName+" "+cityName+" "+titleName);
			setStatus("找不到该摄像头");
			return;
		}
		// Uses a strict > 300 test, while loadVideoList uses >= 300. At exactly 300 seconds,
		// fetchers are queued but the stored addresses are still played.
		int elapse =  elapsedSinceReflash();
		
		
		// 如果都不需要再请求地址，用本地保存的地址播放
		if(curVideoData!=null)
		{
			
			// A stream in mStrUrl wins and is passed as both the normal and the HD address.
			if(isStreamUrl(curVideoData.mStrUrl))
			{
				// Clears the path of any earlier recording or file playback, so startRecord works
				// out a new one.
				recordPath = "";
				playUrl(curVideoData.mStrUrl,curVideoData.mStrUrl);
				return;
			}
			else if((isStreamUrl(curVideoData.mStrLDUrl)||isStreamUrl(curVideoData.mStrHDUrl)))
			{
				Log.v("", "mCurVideodata.mStrVideoType "+curVideoData.mStrVideoType);
				// A type "100" record older than five minutes skips its stored addresses and goes
				// straight to the fallback fetchers.
				if("100".equalsIgnoreCase(curVideoData.mStrVideoType)&&elapse>300 )
					onOpenError(true);
				else
				{
					recordPath = "";
					playUrl(curVideoData.mStrLDUrl,curVideoData.mStrHDUrl);
				}
				return ;
			}
		}
		// Reached when no stored address is a stream. With false, onOpenError tries a fallback
		// only when streamUrl is short or isLiveStream is true.
		onOpenError(false);
			
		
		
		
	}
	/**
	 * Hides the spinner and closes the native player but leaves recording alone; callers that
	 * record call stopRecord first.
	 */
	final void stopPlayback()
	{
		loadingBar.setVisibility(View.GONE);
		if(nativePlayer!=null)
			nativePlayer.close();
	}
	private boolean isLiveStream()
	{
		if(streamUrl==null)
			return true;
		
		if(streamUrl.contains("rtsp:")||streamUrl.contains("mmsh:")||streamUrl.contains("mmst:")
				||streamUrl.contains("rtmp://")||streamUrl.contains("rtmps://")||streamUrl.contains("rtmpt://")
				||streamUrl.contains("http:"))
			return false;
		return true;
	}
	// 这里是获取到可以播放的url后的回调函数
	public void OnGetAddrFinish(videodata newdata,String url,String hdurl,int status)
	{
		// With no record there is nothing to play, so only the status is set.
		if(newdata==null)
		{
			setStatus("找不到该摄像头");
			return;
		}
		
		if(url==null&&hdurl==null)
		{
			// Status 3 is reported as camera not found; any other status with no addresses is
			// reported through FetchFailedTask.
			if(status==3)
			{
				setStatus("找不到该摄像头");
				return;
			}
			if(uiHandler!=null)
			{
				uiHandler.post(new FetchFailedTask(this));
				return;
			}
				
		}
		
		if(curVideoData==null)
			return;
		
		// Accepts the result only if province, city and title all match the current record, so a
		// late result for a camera chosen earlier is not played.
		if(newdata.mStrProvince.equals(curVideoData.mStrProvince)&&
				newdata.mStrCity.equals(curVideoData.mStrCity)&&
					newdata.mStrTitle.equals(curVideoData.mStrTitle))
		{
			curVideoData = newdata;
			lastHdUrl = hdurl;
			lastUrl  = url;
			// The player itself starts on the UI thread, through the posted PlayerStartTask.
			if(uiHandler!=null)
				uiHandler.post(new PlayerStartTask(this));
		}
		else
		{
			setStatus("找不到该摄像头");
		}
		
	}

	public void UpdataCtlPannel()
	{
		if(nativePlayer==null)
			return;
		
		// Read on every call; a change in duration resets the bar through initCtlPannel.
		int duration = (int) nativePlayer.getDuration();
		
		if(duration!=totalDuration)
			this.initCtlPannel(duration);
		
		// Example: a seek at 5000 ms skips a tick at 5600 ms, and the tick at 6100 ms updates the
		// bar again.
		if(Math.abs(System.currentTimeMillis() - lastSeekTime) < 1000)
			return;
		
		currentPosition = (int) nativePlayer.getCurrentTime();
		
		seekBar.setProgress(currentPosition);
		currentTimeView.setText(utility.getFormatTime(currentPosition));
		
		
	}
	
	final void showMenu()
	{
		if(menuWindow!=null&&!menuWindow.isShowing())
		{
			
			// The menu is three button heights plus 30 px tall, so a 48 px button gives 174 px.
			// The overlay is made visible so a tap outside the menu reaches its click listener.
			menuWindow.setHeight(menuButton.getHeight()*3+30);
			menuWindow.setWidth(playerContainer.getWidth());
			menuWindow.showAsDropDown(menuButton, 0, 10);
			
			overlayView.setVisibility(View.VISIBLE);
		}
	}
	/**
	 * Stores the text and posts the view update, so setStatus can be called from fetch threads.
	 * After onDestroy clears statusView, the text is only stored.
	 */
	final void setStatus(String string)
	{
		statusMessage = string;
		
		if(statusView!=null)
		{
			uiHandler.post(new UpdateTextRunnable(this));
			
		}
		
	}
	
	final void playUrl(String url,String hdurl)
	{
		
		setStatus("尝试播放视频");
		
		utility.Log(TAG, "PlayVideo ");
		
		// Preference that favours the HD address. It is read on each call, so a toggle takes
		// effect on the next play.
		boolean playHd = utility.Instance().getBoolPreferencesValue(null, "PlayInHDVideo", true);
		
		
		

		utility.Log("", "PlayVideo url="+url);
		utility.Log("", "PlayVideo hdUrl="+hdurl);
		// Null addresses become empty strings so the indexOf and length calls below cannot throw.
		if(hdurl==null)
			hdurl="";
		if(url==null)
			url = "";
		
		// 优先使用高清地址，除非只有普通地址是 rtsp；没有高清地址时用普通地址
		if(((hdurl.indexOf("rtsp")>=0 && playHd) || url.indexOf("rtsp") < 0) && hdurl.length()>0)
			url = hdurl;
		
		// Each "::1;" sequence becomes "&" before the URI is parsed.
		url = url.replace("::1;", "&");
		
		Uri uri = Uri.parse(url);
		// The spinner stays visible until onVideoOpened or stopPlayback hides it, and
		// checkPlaybackState does nothing while it shows.
		loadingBar.setVisibility(View.VISIBLE);
		useVideoView = false;
		if(useVideoView)
		{
			mediaController = new MediaController(this);
			if(nativePlayer!=null)
			nativePlayer.setVisibility(View.GONE);
			videoView.setVisibility(View.VISIBLE);
			videoView.setVideoURI(uri);
			videoView.setMediaController(mediaController);
			videoView.requestFocus();
			videoView.setOnPreparedListener(new StartPreparedListener(this));
			videoView.setOnPreparedListener(new ProgressHidePreparedListener(this));
			videoView.setOnErrorListener(new PlayerErrorListener(this));
			nativePlayer = null;
		}else
		{
			// The native path needs a surface. It re-initialises the surface at its current size,
			// queues the address for processQueue, and drops videoView so later visibility checks
			// skip it.
			if(this.nativePlayer!=null)
			{
				if(videoView!=null)
				videoView.setVisibility(View.GONE);
				nativePlayer.setVisibility(View.VISIBLE);
				nativePlayer.Init(nativePlayer.getWidth(), nativePlayer.getHeight());
				queueOpen(url);
				this.videoView = null;
			}else
			 setStatus("播放器正在关闭");
		}
	}

	/**
	 * Returns true only when a recording was started or its path already matches. force skips the
	 * protocol and autoRecord checks but not the card, player or directory checks. Example: force
	 * false with streamUrl "/sdcard/x.mp4" returns false.
	 */
	final boolean startRecord(boolean force)
	{
		if(noSdcard)
			return false;
		
		if(nativePlayer==null)
			return false;
		if(!force &&(streamUrl==null||(!streamUrl.contains("rtsp")&& !streamUrl.contains("mmsh:")&& !streamUrl.contains("mmst:")
					&& !streamUrl.contains("rtmp://")&& !streamUrl.contains("rtmps://")&& !streamUrl.contains("rtmpt://")
					&& !streamUrl.contains("http:"))))
			return false;
		if(!force &&!autoRecord)
			return false;
		File sdcard = new File(config.getRecordPath());
		
		
		if(!sdcard.isDirectory()||!sdcard.canWrite()){
			return false;
		}else{
			if(this.saveRecord)
			{
				// The recording is named after the camera title, so a later recording of the same
				// camera writes to the same file.
				String fullPath = config.getRecordPath()+"/"+titleName+".mp4";	//设置当前录像保存的完整路径
				if(this.recordPath==fullPath){
					return true;
				}
				recordPath = fullPath;
				File recordFile = new File(recordPath);
				try {
					// Creating the file tests that it can be written; it is then deleted so the
					// recorder creates it itself.
					recordFile.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
					return false;
				}
				if(recordFile.isFile()&&recordFile.canWrite())
				{
					recordFile.delete();
					// Cancels any running recording first so that only one recorder writes at a
					// time.
					nativePlayer.CancelRecord();
					utility.Log("", "StartRecoder "+recordPath);
					nativePlayer.StartRecoder(recordPath);
					
					if(recordButton!=null)
						recordButton.setSelected(true);
					
				}else{
					return false;
				}
			}
			else{
				// With saving off, every recording reuses one fixed file and overwrites it.
				recordPath = config.getRecordPath()+"/"+"record.mp4";
				nativePlayer.CancelRecord();
				utility.Log("", "StartRecoder "+recordPath);
				nativePlayer.StartRecoder(recordPath);
				if(recordButton!=null)
					recordButton.setSelected(true);
			}
			
			// A non-empty path leads ShowRecordExistsTask to run on the UI thread.
			if(uiHandler!=null&&recordPath!=null&&recordPath.length()>0)
				uiHandler.post(new ShowRecordExistsTask(this));
			
			utility.Log("", "doSaveRecord "+recordPath);
			return true;
		}
		
	}

	final void hideMenu()
	{
		if(menuWindow!=null&&menuWindow.isShowing())
		{
			
			menuWindow.dismiss();
			// After the dismiss, the popup is sized back to its content view; update with -1 for
			// width and height leaves that size unchanged.
			menuWindow.setHeight(menuWindow.m_popuView.getHeight());
			menuWindow.setWidth(menuWindow.m_popuView.getWidth());
			menuWindow.update(0, 0, -1,-1);
		}
		
		// The overlay is hidden even when the menu was not showing.
		overlayView.setVisibility(View.GONE);
	}
	
	
	/**
	 * Holds the same lock as processQueue. Since the queue is cleared first, two quick calls with
	 * A and then B open only B.
	 */
	final synchronized void queueOpen(String mediaPath) {
	
		playQueue.clear();
		playQueue.add(new PendingOpen(this,ACTION_PLAY,mediaPath));
		
	}
	
	final void onOpenError(boolean useLiveCam)
	{
		utility.Log("", "open error failt");
		
		// Tries a fallback when asked to, when streamUrl is null or at most four characters long,
		// or when isLiveStream is true; any other case only reports failure.
		if(useLiveCam||streamUrl==null||streamUrl.length()<=4||isLiveStream())
		{
			// A local flag, separate from the field of the same name; it records whether any fetch
			// was started.
			int started = 0;
			utility.Log("", "open error failt 2");
			if(curVideoData==null)
			{
				setStatus("找不到该摄像头");
				return;
			}
			// The breaks at the end of the body mean at most one entry is handled per call.
			// Example: with [10, 1], the first call starts the type 10 refresher, the second
			// starts GetVideoAddrThread, and the third finds the list empty and reports failure.
			while(videoList!=null&&videoList.size()>0)
			{
				PlayRequest req = (PlayRequest) videoList.get(0);
				// A null entry is removed and the loop ends without starting a fetch, so the
				// status reports failure.
				if(req==null)
				{
					videoList.remove(0);
					break;
				}
				switch(req.type)
				{
				case 1:
					started = 1;
					if(curVideoData!=null)
					{
						GetVideoAddrThread getVideoAddrThread = new GetVideoAddrThread(VideoPlayer.this,curVideoData.mStrUrl,curVideoData);
						getVideoAddrThread.start();
						setStatus("获取视频地址");
					}
					
					break;
				case 10:
					started = 1;
					if(curVideoData!=null)
					{
						ReflashCellcomCity thread = new ReflashCellcomCity(curVideoData, null, false);
						thread.start();
						setStatus("获取视频地址(10)");
					}
					
					break;
				case 100:
					started = 1;
					if(curVideoData!=null)
					{
						GetVideoAddrThread2 getVideoAddrThread = new GetVideoAddrThread2(VideoPlayer.this,curVideoData.mStrUrl2,curVideoData);
						getVideoAddrThread.start();
						setStatus("获取视频地址(2)");
					}
					
					break;
				case 20:
					started = 1;
					if(curVideoData!=null)
					{
						ReflashThreadgpernet thread = new ReflashThreadgpernet(curVideoData,null,false);
						thread.start();
						setStatus("获取视频地址(20)");
					}
					break;
				}
				// The entry is removed even when its type matches no case, in which case started
				// stays 0.
				videoList.remove(0);
				break;
			}				
			if(started==0)	
				setStatus("无法播放该视频");
		}
		else
		{
			setStatus("无法播放");
		}
		
		
	}
	final void showCityWindow()
	{
		if(cityVideoWindow!=null&&!cityVideoWindow.isShowing())
		{
			// The window is refreshed with the current province and city, and a new listener is
			// attached each time it is shown.
			cityVideoWindow.Reflah(provinceName, cityName);
			cityVideoWindow.SetOnSelectListener(new CitySelectListener(this));
			// Two button heights plus 20 px tall, as wide as the player container, and dropped 10
			// px below the menu button.
			cityVideoWindow.setHeight(menuButton.getHeight()*2+20);
			cityVideoWindow.setWidth(playerContainer.getWidth());
			cityVideoWindow.showAsDropDown(menuButton,0,10);
			
			overlayView.setVisibility(View.VISIBLE);
		}
	}

	final void hideCityWindow()
	{
		if(cityVideoWindow!=null&&cityVideoWindow.isShowing())
		{
			cityVideoWindow.dismiss();
			cityVideoWindow.setHeight(cityVideoWindow.m_popuView.getHeight());
			cityVideoWindow.setWidth(cityVideoWindow.m_popuView.getWidth());
			cityVideoWindow.update(0, 0, -1,-1);
		}
		overlayView.setVisibility(View.GONE);
	}
	final void showSelectWindow()
	{
		if(selectVideoWindow!=null&&!selectVideoWindow.isShowing())
		{
			// Refreshes the list and attaches a new FileSelectListener before each show, using the
			// same sizing as the city window.
			selectVideoWindow.Reflah();
			selectVideoWindow.SetOnSelectListener(new FileSelectListener(this));
			selectVideoWindow.setHeight(menuButton.getHeight()*2+20);
			selectVideoWindow.setWidth(playerContainer.getWidth());
			selectVideoWindow.showAsDropDown(menuButton,0,10);
			
			overlayView.setVisibility(View.VISIBLE);
		}
	}

	final void hideSelectWindow()
	{
		if(selectVideoWindow!=null&&selectVideoWindow.isShowing())
		{
			selectVideoWindow.dismiss();
			selectVideoWindow.setHeight(selectVideoWindow.m_popuView.getHeight());
			selectVideoWindow.setWidth(selectVideoWindow.m_popuView.getWidth());
			selectVideoWindow.update(0, 0, -1,-1);
		}
		overlayView.setVisibility(View.GONE);
	}
	
	final void seekToProgress()
	{
		// The time is recorded before seeking, so UpdataCtlPannel's 1-second guard keeps the bar
		// at the chosen position. nativePlayer must not be null here.
		lastSeekTime = System.currentTimeMillis();
		currentPosition = seekBar.getProgress();
		nativePlayer.seek(currentPosition);
	}
	
	final  void stopRecord()
	{
		
		if(noSdcard)
			return;
		if(nativePlayer==null)
			return;
		
		if(uiHandler!=null)
			uiHandler.post(new ClearTextTask(this));
		nativePlayer.CancelRecord();
		recordButton.setSelected(false);
	}
	/**
	 * Replays recordPath, which holds either the file from the intent or the latest recording,
	 * after re-initialising the surface.
	 */
	final void resumePlayback()
	{
		if(this.nativePlayer!=null)
		{
			if(videoView!=null)
			videoView.setVisibility(View.GONE);
			if(this.nativePlayer!=null)
			{
				nativePlayer.setVisibility(View.VISIBLE);
				nativePlayer.Init(nativePlayer.getWidth(), nativePlayer.getHeight());
				queueOpen(recordPath);
			}
		}
	}
	/**
	 * The seek bar works in the same units as the player's getDuration and getCurrentTime;
	 * position restarts at 0.
	 */
	public void initCtlPannel(int duration)
	{
		totalDuration = duration;
		currentPosition = 0;
		
		seekBar.setMax(totalDuration);
		seekBar.setProgress(currentPosition);
		
		totalTimeView.setText(utility.getFormatTime(totalDuration));
	}
	

	
	final void onVideoOpened()
	{
		int dWidth;
		int dHeight = 0;
		int vWidth = 0;
		int vHeight = 0;
		// Does nothing unless the native player reports that it is playing.
		if(nativePlayer==null||!nativePlayer.isPlaying())
			return;
				
		if(curVideoData!=null)
		{
			// The last-success time is stored in milliseconds and the record is saved through
			// RtspData.
			curVideoData.mLastOkTime = System.currentTimeMillis();
			RtspData.Instance().UpdateOrInsert(this, curVideoData);
		}
		// Starts automatic recording; the result decides whether hideButton appears when playback
		// stops.
		hasVideo = startRecord(false);
		vHeight = nativePlayer.getVideoHeight();
		vWidth = nativePlayer.getVideoWidth();
		dWidth = nativePlayer.getWidth();
		dHeight = nativePlayer.getHeight();
		nativePlayer.Init(nativePlayer.getWidth(), nativePlayer.getHeight());
		
		utility.Log("", "OnVideoOpen"+((float)nativePlayer.getHeight()/vHeight*3)+" "+((float)nativePlayer.getWidth()/vWidth*5));
		// Non-fullscreen case: the video height is scaled by the view's aspect. Example: a 640x480
		// video in an 800x480 view gives vHeight 480*480/800 = 288 and a 640x288 buffer.
		if(!utility.Instance().getBoolPreferencesValue(this, "fullscream", fullScreenDefault))
		{
			vHeight = vHeight*nativePlayer.getHeight()/nativePlayer.getWidth();
			nativePlayer.getHolder().setFixedSize(vWidth, vHeight);
		}else if(((float)nativePlayer.getHeight()/vHeight*3)<(float)((float)nativePlayer.getWidth()/vWidth*5))
		{
			utility.Log("", "OnVideoOpen1"); 
			
			nativePlayer.getHolder().setFixedSize(nativePlayer.getVideoWidth(), nativePlayer.getVideoHeight());
		}
		else
		{
		   
			// A zero width or a zero computed height leaves the buffer size unchanged and avoids
			// dividing by zero.
			if(nativePlayer.getWidth()==0)
				;
			else
			{
				// Example: an 800x1280 view with 640x480 video gives 8 against 6.25, so this
				// branch runs. vHeight is 640*60*1280/80000 = 614 and nTemp is 480*800/614 = 625.
				vHeight = vWidth*60*nativePlayer.getHeight()/(100*nativePlayer.getWidth());
				if(vHeight ==0)
					;
				else
				{
					int nTemp = nativePlayer.getVideoHeight()*nativePlayer.getWidth()/vHeight;
					// In that example 1280-625 is above 0, so the view is shrunk to 625 px and the
					// buffer becomes 640 by 625*640*90/80000 = 450.
					if(nativePlayer.getHeight()-nTemp>0)
					{
						utility.Log("", "OnVideoOpen2");
						RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) nativePlayer.getLayoutParams();
						lp.height = nTemp;
						nativePlayer.setLayoutParams(lp);
						vHeight = nTemp*vWidth*90/(nativePlayer.getWidth()*100);
						nativePlayer.getHolder().setFixedSize(vWidth,vHeight );	
					}
					else 
					{
						utility.Log("", "OnVideoOpen3");
						nativePlayer.getHolder().setFixedSize(nativePlayer.getVideoWidth(), nativePlayer.getVideoHeight());
					}
				}
			}
		}
		
		
		
		
		utility.Log("", "OnVideoOpen vWidth*"+vWidth+" vHeight:"+vHeight+" dWidth:"+dWidth+" dHeight:"+dHeight+"ANDROID_HEIGHT "+screenHeight+" "+screenWidth);
		// The background becomes transparent only now, once the size is set; then playback resumes
		// and the spinner is hidden.
		nativePlayer.setBackgroundColor(Color.TRANSPARENT);
		nativePlayer.resume();
		loadingBar.setVisibility(View.GONE);
		setStatus("正在播放");
	}
	
	final void checkPlaybackState()
	{			
		
		// When IsLowLevel is true, the tick only re-initialises the surface.
		if(IsLowLevel())
		{
			if(nativePlayer!=null)
				nativePlayer.Init(nativePlayer.getWidth(), nativePlayer.getHeight());
			return;
		}
		
		stallCounter++;
		// Nothing is checked while there is no player, the activity is finishing or inactive, or
		// an open is still loading.
		if(nativePlayer==null || finishing || !active || loadingBar.getVisibility()==View.VISIBLE)
			;

		else if(!isLiveStream() && stallCounter < 4)
		{
			;
		}else
		{
			boolean isPlaying = this.playing;
			
			{
				// A stall means an empty buffer, a time above zero, and the same time as on the
				// previous tick.
				if(nativePlayer.GetVideoBuffSize()<=0&&nativePlayer.getCurrentTime()>0
						&&lastPlayTime==nativePlayer.getCurrentTime())
				{
					stallCheckCount++;
					// Parsed as (!live && count > 4) || live. So when isLiveStream is true, one
					// stalled tick marks the player as stopped; otherwise it takes more than four
					// stalled ticks in a row.
					if(!isLiveStream() && stallCheckCount > 4 ||isLiveStream())
					{
						playing = false;
					}
					
					
				}
				else 
				{
					if(nativePlayer.isPlaying())
					{
						stallCheckCount = 0;
						playing = true;
					}
					else
					{
						playing = false;
					}
				}
					
			}
			if(playing!=isPlaying)
				stallCounter = 0;
			
			// When isLiveStream is true the seek bar is shown; otherwise a playing stream shows
			// the running-time view.
			if(this.streamUrl!=null&&isLiveStream())
			{
				progressPanel.setVisibility(View.VISIBLE);
				timeView.setVisibility(View.GONE);
				
				if(nativePlayer!=null)
					UpdataCtlPannel();
			}
			else if(playing)
			{
				progressPanel.setVisibility(View.GONE);
				timeView.setVisibility(View.VISIBLE);
				// Timed shot: once the player time passes the configured shot length minus 1,
				// recording and playback stop. Example: with a length of 10, both stop once the
				// time is above 9.
				if(secondShot&&playing&&nativePlayer.getCurrentTime()> config.Instance().getShotSeconds(this)-1)
				{
					stopRecord();
					stopPlayback();
					playing = false;
				}
			}
			
			
			if(playing)
			{
				hideButton.setVisibility(View.GONE);
				menuButton.setSelected(true);
			}else 
			{
				// hideButton returns only when startRecord succeeded on open; the empty status
				// clears the previous message.
				if(hasVideo)
					hideButton.setVisibility(View.VISIBLE);
				menuButton.setSelected(false);
				setStatus("");
			}
			// Saved so that the next tick can compare times to detect a stall.
			lastPlayTime = nativePlayer.getCurrentTime();
		}
	}

	final void updateNotice()
	{
		int showNotice = 0;
		// Once noticeState is 0 or 1, the preferences are not read again.
		if(noticeState!=-1)
		{
			if(noticeState==1)
				showNotice = 1;
			else showNotice = 0;
		}else
		{
			String oldVer = utility.Instance().getPreferencesValue(this, "configversion", "");
			// A new configuration version forces the notice to show and saves the version so it
			// shows only once.
			if(wxcs.configVersion!=null && oldVer!=null && !oldVer.equals(wxcs.configVersion))
			{
				showNotice = 1;
				noticeState = 1;
				utility.Instance().SaveStringPreference(this, "configversion",wxcs.configVersion);
			}else
			{
				int now = (int)(System.currentTimeMillis()/1000);
				int lastShow = utility.Instance().getIntPreferencesValue(this, "lastshownotify", 0);
				
				// Otherwise the notice shows at most once every 6 hours (21600 s). Example: last
				// shown at 1000 and now 20000 gives 19000, so it stays hidden.
				if(Math.abs(now - lastShow) < 6*3600)
				{
					showNotice = 0;
					noticeState = 0;
				}else
				{
					utility.Instance().SaveIntPreference(this, "lastshownotify", now);
					noticeState = 1;
					showNotice = 1;
				}
			}
		}
		
		if(showNotice==0)
		{
			noticeView.setVisibility(View.GONE);
			return;
		}
		if(noticeMessages==null)
		{
			noticeMessages = new String[3];
			noticeMessages[0] = utility.Instance().getPreferencesValue(this, "showmessage1", "");
			noticeMessages[1] = utility.Instance().getPreferencesValue(this, "showmessage2", "");
			noticeMessages[2] = utility.Instance().getPreferencesValue(this, "showmessage3", "");
			this.noticeCount = 3;
			// noticeCount is the number of leading messages at least four characters long.
			// Example: lengths 10, 2 and 30 give a count of 1, so the third message is never used.
			if(noticeMessages[0].length()<4)
			{
				noticeCount = 0;
			}else if(noticeMessages[1].length()<4)
			{
				noticeCount = 1;
			}else if(noticeMessages[2].length()<4)
			{
				noticeCount = 2;
			}
			
			if(noticeCount<=0)
			{
				noticeView.setVisibility(View.INVISIBLE);
			}
			else
			{
				noticeView.setText(noticeMessages[0]);
				this.noticeIndex = 0;
			}
			
		}else
		{
			// Later calls rotate through the messages. With a count of 2 the index goes 0, 1, 0
			// and so on; a count of 1 keeps the first message.
			if(noticeCount>1)
			{
				noticeIndex++;
				if(noticeIndex>=noticeCount)
					noticeIndex = 0;
				
				noticeView.setText(noticeMessages[noticeIndex%noticeCount]);
			}
		}
	}
	
	final synchronized  void processQueue() {
		
		// Skips the work once instance is cleared by the back key or destroy, leaving any queued
		// entry in place.
		if(instance!=null&&playQueue.size()>0) 
		{
			PendingOpen openTask =(PendingOpen) playQueue.remove(0);
			
			if(ACTION_PLAY ==openTask.action && nativePlayer!= null) {
				// A stream that is playing is closed, and its recording stopped, before the new
				// path opens.
				if(nativePlayer.isPlaying()) 
				{
					nativePlayer.close();
					stopRecord();
				}
				
				
				if (nativePlayer != null) {
					currentUrl = openTask.path;
				
					if(uiHandler!=null)
						uiHandler.sendEmptyMessage(12);
					// The blocking open runs on its own thread with currentUrl as input; message
					// 12 goes out first and message 1 follows 200 ms later.
					RunnableThread thread = new RunnableThread(new  OpenPlayerRunnable(this));
					thread.start();
					this.uiHandler.sendEmptyMessageDelayed(1, 200);
					
				}
				
			}
			// A stop entry ends the recording before closing the player.
			if(ACTION_STOP ==openTask.action && nativePlayer!= null) {
				stopRecord();
				nativePlayer.close();
			}
		}
		
	}
	final void showDownloadDialog()
	{
		// The negative button has no listener, so it just dismisses the dialog.
		new AlertDialog.Builder(this)
		.setTitle("下载书虫听吧")
		.setMessage("是否下载书虫听吧？")
		.setPositiveButton("是", new DownloadClickListener(this,this))
		.setNegativeButton("以后再说", null)
		.show();
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the screen on while this activity shows video.
		this.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, 
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		instance = this;
		finishing = false;
		pausedForStop = false;
		// Window features must be requested before setContentView, which is why these come first.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		 
	

		IsLowLevel();
		setContentView(R.layout.videoplayer);
		playerContainer = (ViewGroup) findViewById(R.id.playercontainer);
		controlPanel = (ViewGroup) this.getLayoutInflater().inflate(R.layout.playctlpane, null);
		menuWindow  = new playMenuWindow(this, controlPanel);
		selectVideoWindow = new SelectVideoWindow(this,null);
		this.setProgressBarVisibility(true);
		Display display = getWindowManager().getDefaultDisplay();
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();
		// Displays 600 px or taller default to the non-fullscreen layout, which onVideoOpened
		// reads through the fullscream preference.
		if(screenHeight >= 600)
			fullScreenDefault = false;

		
		totalTimeView = (TextView) findViewById(R.id.totaltime);
		currentTimeView = (TextView) findViewById(R.id.currenttime);
		seekBar = (SeekBar) findViewById(R.id.seekbar);
		seekBar.setOnSeekBarChangeListener(seekListener);
		progressPanel = (ViewGroup)findViewById(R.id.controlpannel);
		
		nativePlayer = (NativePlayerSurface)findViewById(R.id.nativeplayer);
		
		videoView = (VideoView) findViewById(R.id.videoview);
		loadingBar = (ProgressBar) findViewById(R.id.loading);
		curVideoData = null;
		provinceName = this.getIntent().getStringExtra("province");
		cityName = this.getIntent().getStringExtra("city");
		titleName = this.getIntent().getStringExtra("title");
		fileName = this.getIntent().getStringExtra("filename");
		
		titleView = (TextView)findViewById(R.id.title);
		timeView = (TextView) findViewById(R.id.runingtime);
		
		titleView.setTextColor(Color.WHITE);
		
		// With no province the intent is for file playback, so the file name becomes the title.
		if(provinceName == null)
		{
			titleView.setText(fileName);
		}
		else
		{
			titleView.setText(wxcs.getVisalString(provinceName)+" "+wxcs.getVisalString(cityName)+" "+titleName);

		}
		noticeView = (TextView) findViewById(R.id.notice);
		noticeView.setHorizontallyScrolling(true);
		noticeView.setOnClickListener(new CityClickListener(this));
		
		
		this.updateNotice();
		this.useVideoView = utility.Instance().getBoolPreferencesValue(null, "PlayInVideoView", false);
		statusView = (TextView) findViewById(R.id.status);
		int clearAdvert = utility.Instance().getIntPreferencesValue(this, "CLEARADVERT", 0);
		utility.Log("", "value"+clearAdvert); 
		int showMod = utility.Instance().getIntPreferencesValue(this, "showyoumimod", 1);

		

		config.Instance();
		{
			showControls = false;
			 
			showExtraButtons = false;
			// Bit 0x40 of the showmod value controls hiding the bars in onResume.
			hideOnLowMemory = (showMod & 0x40)!=0;
		}
		adView = new localAdView(this,0,0,false);
		adView.SetKey("YOUR_AD_APP_ID", "YOUR_AD_APP_SECRET", 0xFF000000);	
		
		topBar	= (LinearLayout) findViewById(R.id.topbar);
		bottomBar = (LinearLayout) findViewById(R.id.bottombar);
	    config.Instance();
	    {
	    	topBar.addView(adView);
	    	topBar.invalidate();	
		}
		
		
		IsLowLevel();
		if(utility.DEBUG_MODE>=4)
			useVideoView  = false;
		cityVideoWindow = new CityVideoWindow(this, provinceName,cityName);
		overlayView = findViewById(R.id.overlay);
		overlayView.setVisibility(View.GONE);
		
		saveRecordButton = (ButtonEx) controlPanel.findViewById(R.id.saverecord);
		autoRecordButton = (ButtonEx) controlPanel.findViewById(R.id.autorecord);
		secondShotButton = (ButtonEx) controlPanel.findViewById(R.id.secondshot);
		hdButton = (ButtonEx) controlPanel.findViewById(R.id.playhd);
		selectButton = (ButtonEx) controlPanel.findViewById(R.id.selectvideo);
		shareButton = (ButtonEx) controlPanel.findViewById(R.id.sharevideo);
		hideButton = (ButtonEx) findViewById(R.id.hideplayer);
		recordButton = (ButtonEx) findViewById(R.id.stoprecord);
		autoLoadButton = (ButtonEx) controlPanel.findViewById(R.id.autoload);
		autoStopButton = (ButtonEx) controlPanel.findViewById(R.id.autostop);
		this.fullScreenButton = (ButtonEx) controlPanel.findViewById(R.id.fullscreenbbtn);
		// Uses the same fullscream key and screen-based default as onVideoOpened, so the button
		// matches the layout it will produce.
		this.fullScreenButton.setSelected(utility.Instance().getBoolPreferencesValue(this, "fullscream", fullScreenDefault));
		this.fullScreenButton.setOnClickListener(new FullScreenToggleListener(this));
		hideButton.SetTextColor(Color.WHITE);
		hideButton.setVisibility(View.GONE);
		progressPanel.setVisibility(View.GONE);
		hideButton.setOnClickListener(new PlayClickListener(this));
		overlayView.setOnClickListener(new SaveAndHideListener(this));
		autoLoadButton.setSelected(utility.Instance().getBoolPreferencesValue(this, "autoload", true));
		autoLoadButton .setOnClickListener(new AutoLoadClickListener(this));
		autoStopButton.setSelected(utility.Instance().getBoolPreferencesValue(this, "autostop", true));
		autoStopButton .setOnClickListener(new AutoStopClickListener(this));
		saveRecordButton.setSelected(utility.Instance().getBoolPreferencesValue(this, "SaveRecord", true));
		saveRecordButton.setOnClickListener(new SaveRecordClickListener(this));
		selectButton.setOnClickListener(new SelectVideoClickListener(this));
		shareButton.setOnClickListener(new ShareClickListener(this));
		autoRecordButton.setSelected(utility.Instance().getBoolPreferencesValue(this, "AutoRecord", false));
		autoRecordButton.setOnClickListener(new AutoRecordListener(this));
		this.secondShot = utility.Instance().getBoolPreferencesValue(this, "SecondShot", false);
		secondShotButton.setSelected(this.secondShot);
		secondShotButton.setOnClickListener(new SecondShotClickListener(this));
		menuButton = (ButtonEx) findViewById(R.id.playmenu);
		cityButton = (ButtonEx) findViewById(R.id.changecity);
		backButton = (ButtonEx) findViewById(R.id.playback);
			backButton.setOnClickListener(new ResumePlaybackListener(this));
			backButton.setText("返回");
		
			// showExtraButtons is set false just above, so the back button starts hidden.
			if(!this.showExtraButtons)
			backButton.setVisibility(View.INVISIBLE);
		
		menuButton.setOnClickListener(new PlayToggleClickListener(this));
		menuButton.setSelected(true);
		hdButton.setOnClickListener(new HdClickListener(this));
		recordButton.setSelected(false);
		recordButton.setOnClickListener(new CutClickListener(this));
		
		
		
		
		started = true;
		cityButton.setOnClickListener(new CityClickListener(this));
		boolean playHd= utility.Instance().getBoolPreferencesValue(null, "PlayInHDVideo", true);
		// The HD button is shown selected when HD playback is off.
		this.hdButton.setSelected(!playHd);
		String xwjtPath = config.getSdcardPath()+"视频交通";
		{
			File dstDir = new File(xwjtPath);
			// A plain file in the way is deleted so that mkdir can create the folder. mkdir makes
			// only the last level, so the parent must already exist.
			if(!dstDir.exists()||dstDir.isFile())
			{
				if(dstDir.isFile())
					dstDir.delete();
				dstDir.mkdir();
			}
			dstDir = new File(config.getRecordPath());
			if(!dstDir.exists()||dstDir.isFile())
			{
				if(dstDir.isFile())
					dstDir.delete();
				dstDir.mkdir();
			}
			dstDir = new File(config.getRecordPath());
			// Without a writable record directory, noSdcard makes startRecord and stopRecord
			// return early.
			if(!dstDir.canWrite()||!dstDir.isDirectory())
				noSdcard = true;
		}
		
		
		if(this.noSdcard)
		{
			Toast.makeText(this, "没有找到sdcard，不能进行录像", Toast.LENGTH_SHORT).show();
		}
		saveRecord = utility.Instance().getBoolPreferencesValue(null, "SaveRecord", true);
		autoRecord = utility.Instance().getBoolPreferencesValue(null, "AutoRecord", false);
		boolean autoload = utility.Instance().getBoolPreferencesValue(this, "autoload", true);	
		// File mode: recordPath is set so that resumePlayback queues the same path. Because
		// queueOpen clears the queue, the two calls leave a single entry.
		if(fileName!= null &&fileName.length()>0)
		{
			this.recordPath = fileName;
			nativePlayer.CancelRecord();
			queueOpen(fileName);
			resumePlayback();
		}else
		{
			if(autoload)
			{
				openVideo();
			}
			else
			{
				// With autoload off, the fallback list is still built so a later manual start can
				// use onOpenError; the player stays stopped.
				this.loadVideoList();
				this.stopPlayback();
				hideButton.setVisibility(View.GONE);
			}
		}
		// Schedules the repeating handler messages and starts the playback thread once, after all
		// views and state are ready.
		uiHandler.sendEmptyMessageDelayed(8, 10000);
		this.uiHandler.sendEmptyMessageDelayed(14, this.progressInterval);
		this.playbackThread.start();
		
		if(uiHandler!=null)
			uiHandler.sendEmptyMessageDelayed(10, 1000);
		}
	
	
	@Override
	protected void onDestroy() { 
		// Dismisses every popup and dialog before the window goes away.
		if(adView!=null)
			adView.onDestroy();
		if(this.closeDialog!=null)
		{
			this.closeDialog.dismiss();
			closeDialog = null;
		}
		
		if(menuWindow!=null)
		{
			menuWindow.dismiss();
			menuWindow = null;
		}
		if(cityVideoWindow!=null)
		{
			cityVideoWindow.dismiss();
			cityVideoWindow = null;
		}
		if(selectVideoWindow!=null)
		{
			selectVideoWindow.dismiss();
			selectVideoWindow = null;
		}
		finishing = true;
		// Clearing instance cuts off static fetch callbacks, and a null statusView makes setStatus
		// only store its text.
		instance = null;
		closeRequested = true;
		this.statusView = null;
		// Removes every message code this activity schedules, plus 4, 11 and 13, so no delayed
		// tick runs after destruction.
		uiHandler.removeMessages(8);
		uiHandler.removeMessages(1);
		uiHandler.removeMessages(4);
		uiHandler.removeMessages(5);
		uiHandler.removeMessages(10);
		uiHandler.removeMessages(11);
		uiHandler.removeMessages(12);
		uiHandler.removeMessages(13);
		uiHandler.removeMessages(14);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode,android.view.KeyEvent event)
	{
		boolean ret = true;
		switch(keyCode)
		{
		// Back does not finish the activity here. It clears instance, shows a closing dialog,
		// marks the close request, and schedules message 5 for 20 seconds later; returning true
		// stops the default back handling.
		case KeyEvent.KEYCODE_BACK:
			instance = null;
			this.setStatus("正在关闭...");
			if(this.closeDialog!=null)
			{
				this.closeDialog.dismiss();
				closeDialog = null;	
			}
			closeDialog = ProgressDialog.show(this, "提示", "正在关闭，请稍侯");
			closeRequested = true;
			
			this.uiHandler.sendEmptyMessageDelayed(5,20000);
			break;
		default:
			ret = super.onKeyDown(keyCode, event);
			break;
		}
		return ret;
	}
	@Override
	protected void onPause() { 
	
		this.resumed = false;
		// With autostop on (the default), the player is paused. If it still reports playing,
		// recording and playback are stopped and marked for onResume to reopen.
		if(utility.Instance().getBoolPreferencesValue(this, "autostop", true)&&nativePlayer !=null)
		{
			nativePlayer.pause();
			if(nativePlayer.isPlaying())
			{
				stopRecord();
				stopPlayback();
				pausedForStop = true;
			}
			
		}
		super.onPause(); 
		
		if(this.adView!=null)
			adView.OnPause();
		// The ad view and analytics are paused after the activity's own onPause.
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onResume() {
		this.finishing = false;
		this.resumed = true;
		boolean autoStop = utility.Instance().getBoolPreferencesValue(this, "autostop", true);
		// Reopens only what onPause stopped: file or recording playback is requeued when streamUrl
		// is recordPath, and otherwise the camera lookup runs again.
		if(this.nativePlayer!=null&&pausedForStop&&autoStop)
		{
			if(this.streamUrl == recordPath)
			{
				resumePlayback();
			}else
			{
				openVideo();
			}
			
		}
		// Hides the bars and the notice when the low-memory option is set and pendingCount is
		// above zero.
		if(hideOnLowMemory && pendingCount>0 && bottomBar!=null && topBar != null)
		{
			bottomBar.setVisibility(View.GONE);
			topBar.setVisibility(View.GONE);
			noticeView.setVisibility(View.GONE);
		}
		
		if(this.adView!=null)
			adView.OnResume();
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
}
