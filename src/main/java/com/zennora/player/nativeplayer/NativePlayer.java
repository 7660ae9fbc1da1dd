package com.zennora.player.nativeplayer;

import android.view.Surface;

/** A player of files and streams, drawing on a surface; times are in seconds. */
interface NativePlayer {
	int open(String path);
	int remodeOpen(String Url, String keyUrl, int VideoId);
	void close();
	double getCurrentTime();
	int seek(double time);
	/**
	 * isPlaying answers with an int rather than a boolean, as do open, seek, attach and play.
	 */
	int isPlaying();
	void resume();
	void pause();
	int setVideoMode(int mode);
	int attach(Surface surface);
	void detach();
	int play(double time, int w, int h, int mode);
	int getVideoWidth();
	int getVideoHeight();
	/**
	 * getDuration gives whole units as an int, while getCurrentTime and seek use fractional
	 * seconds.
	 */
	int getDuration();
	int getAudioStreamCount();
	int getVideoStreamCount();
	int getSubtitleStreamCount();
}
