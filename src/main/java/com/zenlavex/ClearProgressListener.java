/*
 * Dialog button listener that detaches the progress callback from the utility's download thread,
 * so later progress reports no longer reach the dialog.
 */
package com.zenlavex;

import android.content.DialogInterface;

/** 对话框操作侦听实现类。*/
final class ClearProgressListener implements DialogInterface.OnClickListener {
	/**构造函数，获取父界面对象。*/
	ClearProgressListener(utility instance) {
		utility = instance;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int i) {
		utility.downloadThread.setOnProgress(null);
	}
	private utility utility = null;
}
