/*
 * Dialog button handler that closes the given activity by calling finish.
 */
package com.zenlavex;

import android.content.DialogInterface;

final class QuitClickListener implements DialogInterface.OnClickListener {
	private wxcs activity;

	QuitClickListener(wxcs mainActivity) {
		this.activity = mainActivity;
	}

	public final void onClick(DialogInterface dialog, int whichButton) {
		this.activity.finish();
	}
}
