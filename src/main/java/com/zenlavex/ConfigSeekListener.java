/*
 * Drives the recording length seek bar on the config screen: each change rewrites the hint with
 * the current seconds, and releasing the bar lifts 2 or less to 2.
 */
package com.zenlavex;

import android.widget.SeekBar;

/** 对话框滑动条侦听实现类。*/
final class ConfigSeekListener implements SeekBar.OnSeekBarChangeListener {
	/**构造函数，获取父界面对象。*/
	ConfigSeekListener(config instance) {
		config=instance;
	}
	/**进度更新处理，设置显示更新文本。*/
	@Override
	public final void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser) {		
		if (config.timeText != null) {
			config.timeText.setText("实时录像" + progress + "秒后自动停止.");
		}
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekbar) {
		
	}
	/**完成拖动的处理，进度最小为2。*/
	@Override
	public final void onStopTrackingTouch(SeekBar seekbar) {
		// Clamping happens only when a drag ends, e.g. a drop at 0 becomes 2.
		if(config.seekBar!=null && config.seekBar.getProgress() <=2)
			config.seekBar.setProgress(2);
	}
	private config config = null;
}
