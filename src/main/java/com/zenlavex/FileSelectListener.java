/*
 * Applies a file picked in the select video window: remembers its path, stops any recording,
 * queues the file to open, resumes playback and hides the window.
 */
package com.zenlavex;

import com.ui.SelectVideoWindow;

/** 文件选择侦听实现类。*/
final class FileSelectListener implements SelectVideoWindow.OnFileSelect {
	/**构造函数，获取父界面对象。*/
	FileSelectListener(VideoPlayer instance) {
		player = instance;
	}
	/**选择并打开指定路径文件*/
	@Override
	public final int OnFileSelect(String selfile) {
		player.recordPath = selfile;
		player.nativePlayer.CancelRecord();
		player.queueOpen(selfile);
		player.resumePlayback();
		player.hideSelectWindow();
		return 0;
	}
	private VideoPlayer player = null;
}
