/*
 * Clears the shared utility's httpLoading flag when a dialog is cancelled, so a loading state also
 * ends if the user backs out.
 */
package com.zenlavex;

import android.content.DialogInterface;

/** 对话框关闭侦听实现类。*/
final class CancelFlagListener implements DialogInterface.OnCancelListener {
	/**构造函数，获取父界面对象。*/
	CancelFlagListener(utility instance) {
		utility = instance;
	}

	@Override
	public final void onCancel(DialogInterface dialogInterface) {
		utility.httpLoading = false;
	}
	private utility utility = null;
}
