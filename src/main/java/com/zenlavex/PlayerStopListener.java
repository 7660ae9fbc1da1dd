package com.zenlavex;

import android.view.View;

final class PlayerStopListener implements View.OnClickListener
{
	private VideoPlayer player;
	PlayerStopListener(VideoPlayer player) {
		this.player = player;
	}
	
	public final void onClick(View v)
	{
		// Playback is resumed only when a native player exists.
		if (player.nativePlayer != null)
		{
			player.resumePlayback();
		}
	}
}
