/*
 * Starts the player's video view as soon as MediaPlayer reports the source prepared.
 */
package com.zenlavex;

import android.media.MediaPlayer;

final class StartPreparedListener implements MediaPlayer.OnPreparedListener {
	private VideoPlayer player;

	StartPreparedListener(VideoPlayer player) {
		this.player = player;
	}

	public final void onPrepared(MediaPlayer mp) {
		player.videoView.start();
	}
}
