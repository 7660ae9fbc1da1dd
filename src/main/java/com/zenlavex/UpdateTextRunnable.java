package com.zenlavex;

/** Shows the player's latest status message on the UI thread. */
final class UpdateTextRunnable implements Runnable {
	private VideoPlayer player;

	UpdateTextRunnable(VideoPlayer player) {
		this.player = player;
	}

	public final void run() {
		// The check covers a status view that doesn't exist yet.
		if (player.statusView != null)
			player.statusView.setText(player.statusMessage);
	}
}
