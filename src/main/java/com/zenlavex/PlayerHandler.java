/*
 * Dispatches player UI messages by their what code. Code 1 polls every 200 ms until the native
 * player errors or plays. Codes 10 and 8 check state and update the notice, rescheduling
 * themselves every 1 s and 10 s. Code 11 seeks, 12 and 13 set the menu button, and 5 finishes the
 * activity.
 */
package com.zenlavex;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/** 播放界面消息处理 */
final class PlayerHandler extends Handler {

	PlayerHandler(VideoPlayer instance) {
		player = instance;
	}

	@Override
	public final void handleMessage(Message message) {
		super.handleMessage(message);
		switch (message.what) {
		case 1:
			if (player.nativePlayer != null && player.nativePlayer.isError()) {
				utility.Log("","open error failt");
				player.onOpenError(false);
			}
			else if (player.nativePlayer != null && player.nativePlayer.isPlaying()) {
				// Once playback starts, pending message 1000 is dropped before onVideoOpened runs.
				player.uiHandler.removeMessages(1000);
				player.onVideoOpened();
			}
			else {
				player.uiHandler.sendEmptyMessageDelayed(1, 200);
			}
			break;

		case 12:
			player.menuButton.setSelected(true);
			player.hideButton.setVisibility(View.GONE);
			break;

		case 13:
			player.menuButton.setSelected(false);
			break;

		case 10:
			player.checkPlaybackState();
			player.uiHandler.sendEmptyMessageDelayed(10, 1000);
			break;

		case 11:
			// Dropping queued 11s means a burst of seek requests leads to one seek.
			player.uiHandler.removeMessages(11);
			player.seekToProgress();
			break;

		case 8:
			player.updateNotice();
			player.uiHandler.sendEmptyMessageDelayed(8, 10000);
			break;

		case 5:
			player.finish();
			break;
		}
	}

	private VideoPlayer player;
}
