/*
 * Receives download progress and posts a DownloadProgressUpdater onto the progress bar's UI
 * thread.
 */
package com.zenlavex;

import android.widget.ProgressBar;
import android.widget.TextView;

/** 下载进度显示实现类。*/
final class DownloadProgressListener implements DownloadThread.OnProgress {
	/** 构造函数，获取显示参数对象。 */
	DownloadProgressListener(utility instance, final ProgressBar progressBar, final TextView statusView) {
		utility = instance;
		this.progressBar = progressBar;
		this.statusView = statusView;
	}

	@Override
	public final void OnFinish(int total, int current) {
		// Skips reports that have data but no known total, e.g. total 0 and current 500; total 0
		// with current 0 is still posted, so the error text appears.
		if (total > 0 || current <= 0)
			progressBar.post(new DownloadProgressUpdater(this, current, statusView, progressBar, total));
	}

	private final ProgressBar progressBar;
	private final TextView statusView;
	@SuppressWarnings("unused")
	private utility utility = null;
}
