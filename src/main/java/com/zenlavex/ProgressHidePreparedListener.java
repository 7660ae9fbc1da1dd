/*
 * Hides the player's loading bar once MediaPlayer reports the source prepared; it does not start
 * playback itself.
 */
package com.zenlavex;

import android.media.MediaPlayer;
import android.view.View;

final class ProgressHidePreparedListener implements MediaPlayer.OnPreparedListener {
	private VideoPlayer player;

	ProgressHidePreparedListener(VideoPlayer player) {
		this.player = player;
	}

	public final void onPrepared(MediaPlayer mp) {
		player.loadingBar.setVisibility(View.GONE);
	}
}
