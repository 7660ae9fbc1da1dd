/*
 * Runnable that sets a progress bar to a value fixed at construction time, so the update can be
 * posted to the bar's thread.
 */
package com.zenlavex;

import android.widget.ProgressBar;

/** 下载进度更新处理实现类。*/
final class ProgressRunnable implements Runnable {
	/** 构造函数，获取初始参数对象。*/
	ProgressRunnable(utility instance, final ProgressBar progressBar, final int progress) {
		utility = instance;
        this.progressBar = progressBar;
        this.progress = progress;
    }

	@Override
	public final void run() {
		progressBar.setProgress(progress);
	}

	private final ProgressBar progressBar;
	private final int progress;
	@SuppressWarnings("unused")
	private utility utility = null;
}
