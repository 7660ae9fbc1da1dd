/*
 * A SurfaceView that has the same player-style methods as NativePlayerSurface but no playback
 * behind them. It never registers itself with its holder, its callbacks are empty, and each
 * control returns a fixed value.
 */
package com.zennora.player.nativeplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class MySurfaceView  extends SurfaceView implements SurfaceHolder.Callback
{

	public MySurfaceView (Context context){
		super(context);
	}
	public MySurfaceView (Context context, AttributeSet attrs){
		super(context,attrs);
	}
	
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		
	}

	/**
	 * Returns 1 like every other int control here; success values differ by caller, so check
	 * before relying on them.
	 */
	public int open(String url)
	{
		return 1;
	}
	
	public int play(int time,int w,int h,int mode)
	{
		return 1;
	}
	public boolean isPlaying()
	{
		return true;
	}
	public double getCurrentTime()
	{
		return 1;
	}
	public double getDuration()
	{
		return 1;
	}
	
	public void pause()
	{
		
	}
	public void resume()
	{
		
	}
	public void close() {
		
	}
	
	public int seek(int time)
	{
		return 1;
	}

	public int setVideoMode(int mode) {
		return 1;
	}
	
}
