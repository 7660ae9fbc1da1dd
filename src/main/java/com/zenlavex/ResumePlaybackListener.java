/*
 * Resumes playback on tap, but only once nativePlayer exists; earlier taps are ignored.
 */
package com.zenlavex;

import android.view.View;

final class ResumePlaybackListener implements View.OnClickListener
{
	private VideoPlayer player;
	ResumePlaybackListener(VideoPlayer player) {
		this.player = player;
	}
	
	public final void onClick(View v)
	{
		if (player.nativePlayer != null)
		{
			player.resumePlayback();
		}
	}
}
