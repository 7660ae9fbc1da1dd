/*
 * Runnable that shows a long toast saying the system has no SD card and the app cannot be
 * downloaded.
 */
package com.baidu;

import android.widget.Toast;

final class v implements Runnable {
	v(final u parent) {
		a = parent;
	}

	private u a;

	@Override
	public final void run() {
		Toast.makeText(a.a.a, "您的系统没有SD卡，无法下载应用", Toast.LENGTH_LONG).show();
	}
}
