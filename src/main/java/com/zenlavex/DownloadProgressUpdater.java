/*
 * Shows one progress report on the UI thread: a percentage on the bar with "current/total" text,
 * or a connection error message when current is 0 or -1.
 */
package com.zenlavex;

import android.widget.ProgressBar;
import android.widget.TextView;

final class DownloadProgressUpdater implements Runnable {
	/** 构造函数，获取初始参数对象。 */
	DownloadProgressUpdater(DownloadProgressListener instance, int current,
			TextView statusView, final ProgressBar progressBar, int total) {
		owner = instance;
		this.current = current;
		this.statusView = statusView;
		this.progressBar = progressBar;
		this.total = total;

	}

	@Override
	public final void run() {
		if (current != -1 && current != 0) {
			// The 100L makes the product long, so large byte counts don't overflow int; e.g. 512
			// of 2048 gives 25.
			progressBar.setProgress((int) (current * 100L / total));
			statusView.setText(current + "/" + total);
		} else {
			statusView.setText("connect to server error! check you network please.");
		}
	}

	private final int current;
	private final int total;
	private final TextView statusView;
	private final ProgressBar progressBar;
	@SuppressWarnings("unused")
	private DownloadProgressListener owner;
}
