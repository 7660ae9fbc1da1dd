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
			if (VideoPlayer.instance != null && player.uiHandlerField != null) {
				player.uiHandlerField.post(new ProcessQueueTask(this));
			}
			if (player.closeRequested) {
				break;
			}
		}
		if (player.nativePlayer != null && (player.nativePlayer.isPlaying() || !player.active)) {
			player.nativePlayer.post(new ClosePlayerTask(this));
		}
		if (player.uiHandlerField != null && !VideoPlayer.finishing) {
			player.uiHandlerField.post(new FinishTask(this));
		}
	}

	final VideoPlayer player;
}
