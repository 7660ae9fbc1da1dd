/*
 * Wraps a MyNativePlayer in a SurfaceView: it hands the holder's surface to native code, forwards
 * most calls only when a player exists, and caches the opened media's duration and size. The
 * one-argument constructor creates the player at once. The XML constructor does not, so Init must
 * run to create the player, register the holder callback and attach the surface. The duration from
 * open(String) bounds later seeks.
 */
package com.zennora.player.nativeplayer;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.zenlavex.utility;

public class NativePlayerSurface extends SurfaceView implements SurfaceHolder.Callback
{

	private String tag = "NativePlayerSurface";
	private SurfaceHolder holder;
	private MyNativePlayer player = null;
	private String mediaPath = "";
	private int duration = 0;
	private int videoWidth = 0;
	private int videoHeight = 0;
	private boolean scaled = false;
	
	private int viewWidth = 0;
	private int viewHeight = 0;

	public NativePlayerSurface(Context context)
	{
		super(context);
		holder = this.getHolder();
		holder.addCallback(this);
		if (player == null)
		{
			player = new MyNativePlayer();
			player.setVideoMode(0);
		}
		viewWidth = 360;
		viewHeight = 480;
	}
	
	public void Init(int height,int width)
	{
		viewHeight = height;
		viewWidth = width;
		holder = this.getHolder();
		holder.addCallback(this);
		if (player == null)
		{
			player = new MyNativePlayer();
			// Build.VERSION.SDK is a string, so it is parsed; native code gets the API level and
			// the shared debug setting before first use.
			int version = Integer.parseInt(Build.VERSION.SDK);
			player.setSdkVersion(version);
			player.setVideoMode(0);
			player.setDebugMod(utility.Instance().DEBUG_MODE);
		}
		// A nonzero result is not treated as an error here; it is only left unlogged.
		if (player.attach(holder.getSurface())==0)
			utility.Log(tag,"attach ok");		
	}

	private Handler handler = new SurfaceMessageHandler(this);
	public NativePlayerSurface(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		
	}
	
	public static boolean IsLowLevel()
	{
		int version = Integer.parseInt(Build.VERSION.SDK);
		if (version<7)
			return true;
		return false;
	}
	
	public int setVideoMode(int mode)
	{
		if (player!=null&&IsLowLevel())
		{
		}
		return 0;
	}

	public int getVideoWidth()
	{
		// Without a player, a default 320 is reported; otherwise the native width, not the scaled
		// size cached by open.
		return player==null?320:player.getVideoWidth();
	}
	
	public int getVideoHeight()
	{
		return player==null?480:player.getVideoHeight();
	}
	
	public native int attach();
	
	public native void detach();
	
	
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height)
	{
		this.holder = holder;
		holder.addCallback(this);
		// The surface is attached again on every size or format change, so native code holds the
		// current Surface.
		if (player.attach(holder.getSurface())==0)
			utility.Log(tag, "surfaceChanged attach ok");
	}
	
	@Override
	public void surfaceCreated(SurfaceHolder holder)
	{
		utility.Log(tag, "surfaceCreated");
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder)
	{
		utility.Log(tag, "surfaceDestroyed");
		// A zero cached height is taken as audio-only media, and the detach is skipped.
		if (videoHeight == 0)
		{
			utility.Log(tag,"it is music");
		}
		else
		{
			this.player.detach();
		}
	}
	
	public double getDuration()
	{
		return player==null?0:player.getDuration();
	}
	
	public boolean isError()
	{
		// Native isPlaying encodes state as an int: -1 means error and 1 means playing; isPlaying
		// below reads the same call.
		return player == null ? false : player.isPlaying() == -1 ? true : false;
	}
	
	public boolean isPlaying()
	{
		return player==null?false:player.isPlaying() ==1?true:false;
	}
	
	public boolean isvideoend()
	{
		// With no player, the video counts as ended.
		return player==null?true:player.isvideoend() ==1?true:false;
	}
	
	public double getCurrentTime()
	{
		return player==null?0:player.getCurrentTime();
	}
	
	public void pause()
	{
		if (player!=null)
			player.pause();
		utility.Log(tag, "pause");
	}
	
	public void pauseRead()
	{
		if (player!=null)
			player.pauseRead();
		utility.Log(tag, "pauseRead");
	}
	
	public void resume()
	{
		if (player!=null)
			player.resume();
		utility.Log(tag, "resume");
	}
	
	public void resumeRead()
	{
		if (player!=null)
			player.resumeRead();
		utility.Log(tag, "resumeRead");
		
	}

	public int open(String url)
	{
		utility.Log(tag, "open");
		if (player == null)
		{
			return -1;
		}
		player.setVfpFlag(0);
		int ret = player.open(url);
		utility.Log(tag, "open:" + url + " = " + ret);
		if (ret == 0)
		{
			// Duration is truncated to an int and kept as seek's upper bound.
			duration = (int) (this.getDuration());
			this.videoWidth 	= player.getVideoWidth();
			this.videoHeight	= player.getVideoHeight();
			scaled = false;
			utility.Log(tag,"native x*y="+videoWidth+"*"+videoHeight);
			// scale down sources wider than 800 pixels
			if (videoWidth>800)
			{
				scaled = true;
				// Examples: 1280x720 uses 2 and becomes 640x360; 1920x1080 uses 3 and becomes
				// 640x360; 3840x2160 uses 6 and becomes 640x360. Integer division drops
				// remainders.
				int scale = 2;
				if (videoWidth==1920)
					scale = 3;
				if (videoWidth==3840)
					scale = 6;
				
				videoWidth 		/= scale;
				videoHeight		/= scale;
			}
		}
		return ret;
				
	}
	
	public int play(int time,int w,int h,int mode)
	{
		utility.Log(tag,"play");
		return player.play(time,w,h,mode);
	}
	
	public int open(String Url, String keyUrl, int VideoId)
	{
		utility.Log(tag, "remodeOpen "+ player);
		if (player == null)
		{
			return -1;
		}
		player.setVfpFlag(0);
		// the size is fixed at 800x480 once the open succeeds
		int ret = player.remodeOpen(Url, keyUrl, VideoId);
		// Duration is not refreshed here, so seek still uses the value from the last open(String),
		// and has no upper bound if that value was 0.
		if (ret == 0)
		{
			videoWidth = 800;
			videoHeight = 480;
		}
		return ret;
	}

	public void close()
	{
		
		// Playback is stopped first, then any recording started with StartRecoder is cancelled.
		if (player!=null)
			player.close();
		
		if (player!=null)
			player.CancelRecord();

		utility.Log(tag, "close");
	}
	
	public int seek(int time)
	{
		if (player == null)
		{
			return -1;
		}
		utility.Log(tag,"seek time:"+time);
		// Clamps the request: negative times go to 0, and times past a known duration go to it;
		// for example, duration 120 and time 150 seeks to 120.
		if (time<0)
		{
			utility.Log(tag, "Attempt to seek to invalid position: " + time);
			time = 0;
		}
		else if ((duration>0)&&(time>duration))
		{
			utility.Log(tag, "Attempt to seek to past end of file: request = " + time + ", EOF = " + duration);
			time = duration;
		}
		return player.seek(time);
	}
	
	public static void OnPicOutput(int tag,int size)
	{
		utility.Log("","OnPicOutput "+tag);
	}
	
	public void OnRgbData(int[] data)
	{
		Bitmap.createBitmap(data,320,240,Bitmap.Config.RGB_565);
	}
	
	public int StartRecoder(String filename)
	{
		// -1 signals that no player exists.
		if (player!=null)
			return player.StartRecoder(filename);
		return -1;
	}
	
	public int GetVideoBuffSize()
	{
		// Reports an empty buffer when no player exists.
		if (player==null)
			return 0;
		return player.GetVideoBuffSize();
	}
	public int CancelRecord()
	{
		if (player!=null)
			return player.CancelRecord();
		return -1;
	}
}
