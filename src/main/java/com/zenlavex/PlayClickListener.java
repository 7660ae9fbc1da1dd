/*
 * Play button listener that resumes playback, hides the hide button and marks the menu button
 * selected.
 */
package com.zenlavex;

import android.view.View;

/** 播放按钮点击侦听实现类。*/
final class PlayClickListener implements View.OnClickListener {
	/**构造函数，获取父界面对象。*/
	PlayClickListener(VideoPlayer instance) {
		player = instance;
	}
	@Override
	public final void onClick(View view) {
		player.resumePlayback();
		player.hideButton.setVisibility(View.GONE);
		player.menuButton.setSelected(true);
	}
	private VideoPlayer player = null;
}
