/*
 * Playback seek bar listener. During a user drag it shows the position as formatted time, and it
 * stamps lastSeekTime at touch start and at touch end. On release it sends message 11 after 500
 * ms, so PlayerHandler then does the seek.
 */
package com.zenlavex;

import android.widget.SeekBar;

/** 播放滑动条侦听实现类。*/
final class PlayerSeekListener implements SeekBar.OnSeekBarChangeListener {
	/**构造函数，获取父界面对象。*/
	PlayerSeekListener(VideoPlayer instance) {
		player = instance;
	}
	/**进度更新处理，设置显示更新文本。*/
	@Override
	public final void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser) {
		if (fromUser) {
			player.currentTimeView.setText(utility.getFormatTime(progress));
		}
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekbar) {
		player.lastSeekTime = System.currentTimeMillis();
	}
	/**完成拖动的处理，延时执行跳转。*/
	@Override
	public final void onStopTrackingTouch(SeekBar seekbar) {
		player.lastSeekTime = System.currentTimeMillis();
		player.uiHandler.sendEmptyMessageDelayed(11, 500);
	}
	private VideoPlayer player = null;
}
