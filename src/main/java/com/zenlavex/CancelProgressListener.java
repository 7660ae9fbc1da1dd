/*
 * Cancelling the download dialog clears the progress callback of utility's download thread, so its
 * updates no longer reach the dialog.
 */
package com.zenlavex;

import android.content.DialogInterface;

/** 下载对话框关闭侦听实现类。*/
final class CancelProgressListener implements DialogInterface.OnCancelListener {
	CancelProgressListener(utility instance) {
		utility = instance;
	}

	@Override
	public final void onCancel(DialogInterface dialogInterface) {
		utility.downloadThread.setOnProgress(null);
	}
	private utility utility = null;
}
