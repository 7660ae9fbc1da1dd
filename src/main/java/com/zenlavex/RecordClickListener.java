/*
 * Record button listener; a click only asks the player to show its download dialog.
 */
package com.zenlavex;

import android.view.View;

/** 录像按钮单击侦听执行类。*/
final class RecordClickListener implements View.OnClickListener {
	/**构造函数，获取父界面对象。*/
	RecordClickListener(VideoPlayer instance) {
		player = instance;
	}
	@Override
	public final void onClick(View view) {
		player.showDownloadDialog();
	}
	private VideoPlayer player = null;
}
