/*
 * Every playback error reported by MediaPlayer goes to the player's onOpenError with false.
 */
package com.zenlavex;

import android.media.MediaPlayer;

final class PlayerErrorListener implements MediaPlayer.OnErrorListener {
	private VideoPlayer player;

	PlayerErrorListener(VideoPlayer player) {
		this.player = player;
	}

	public final boolean onError(MediaPlayer mp, int what, int extra) {
		player.onOpenError(false);
		// Returning true marks the error handled, so MediaPlayer does not also call its completion
		// listener.
		return true;
	}
}
