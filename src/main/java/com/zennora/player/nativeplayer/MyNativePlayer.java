/*
 * Binds the NativePlayer interface to native methods of the myplayer library, which is loaded when
 * the class is initialized. Apart from the two stream-count methods, every call goes straight to
 * native code, and extra controls such as read pausing, recording and the TCP server sit outside
 * the interface.
 */
package com.zennora.player.nativeplayer;

import android.view.Surface;

class MyNativePlayer implements NativePlayer
{
	@Override
	public native int open(String path);
	@Override
	public native int remodeOpen(String Url, String keyUrl, int VideoId);
	@Override
	public native void close();
	@Override
	public native double getCurrentTime();
	@Override
	public native int seek(double time);
	
	@Override
	public native int isPlaying();
	/**
	 * Not part of NativePlayer; callers need the concrete type, as NativePlayerSurface has.
	 */
	public native int isvideoend();
	@Override
	public native void resume();
	@Override
	public native void pause();
	public native void resumeRead();
	public native void pauseRead();
	@Override
	public native int setVideoMode(int mode);
	@Override
	public native int attach(Surface surface);
	@Override
	public native void detach();
	@Override
	public native int play(double time,int w,int h,int mode);
	public native int setSdkVersion(int min);
	public native int setDeviceSize(int w,int h);
	public native int setDebugMod(int debug);
	public native int StartRecoder(String filename);
	public native int CancelRecord();
	public native int startTcpSvr();
	public native int stopTcpSvr();
	@Override
	public native int getVideoWidth();
	@Override
	public native int getVideoHeight();
	@Override
	public native int getDuration();
	@Override
	public native int getAudioStreamCount();
	
	public native int GetVideoBuffSize();
	public native int setVfpFlag(int flag);

	/**
	 * Video and subtitle stream counts are not asked of native code and always report zero.
	 */
	@Override
	public int getVideoStreamCount(){return 0;}
	@Override
	public int getSubtitleStreamCount(){return 0;}
	
	static {
		// Runs before any native method can be called; a missing library throws
		// UnsatisfiedLinkError here and the class cannot be used.
		System.loadLibrary("myplayer");
	}
}
