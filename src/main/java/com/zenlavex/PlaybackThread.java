/*
 * Background loop that sleeps briefly and then posts a ProcessQueueTask to the UI handler,
 * repeating until closeRequested is set. It then posts a ClosePlayerTask if the native player is
 * playing or the player is inactive. Last, it posts a FinishTask unless finishing is already set.
 */
package com.zenlavex;

/** 后台线程循环 */
final class PlaybackThread extends Thread {

	PlaybackThread(VideoPlayer instance) {
		player = instance;
	}

	@Override
	public final void run() {
		while (true) {
			VideoPlayer.sleepBriefly();
			if (VideoPlayer.instance != null && player.uiHandler != null) {
				player.uiHandler.post(new ProcessQueueTask(this));
			}
			if (player.closeRequested) {
				break;
			}
		}
		if (player.nativePlayer != null && (player.nativePlayer.isPlaying() || !player.active)) {
			player.nativePlayer.post(new ClosePlayerTask(this));
		}
		if (player.uiHandler != null && !VideoPlayer.finishing) {
			player.uiHandler.post(new FinishTask(this));
		}
	}

	final VideoPlayer player;
}
