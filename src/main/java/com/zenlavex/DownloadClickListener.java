/*
 * Dialog button handler that opens a fixed download address through an ACTION_VIEW intent from the
 * given activity.
 */
package com.zenlavex;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class DownloadClickListener implements DialogInterface.OnClickListener {
	private final Activity activity;
	private VideoPlayer owner;

	DownloadClickListener(VideoPlayer videoplayer, Activity act) {
		this.owner = videoplayer;
		this.activity = act;
	}

	public final void onClick(DialogInterface dialog, int whichButton) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent
				.setData(Uri
						.parse("http://download.example/soft/player.apk"));
		// Any exception from startActivity is caught, so the click never throws.
		try {
			this.activity.startActivity(intent);
		} catch (Exception exception) {
		}
	}
}
