/*
 * On confirmation, deletes every RtspData record and clears the default shared preferences, then
 * finishes the activity; commit writes the clear synchronously before finish runs.
 */
package com.zenlavex;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

final class ClearDataClickListener implements DialogInterface.OnClickListener {
	private wxcs activity;

	ClearDataClickListener(wxcs mainActivity) {
		this.activity = mainActivity;
	}

	public final void onClick(DialogInterface dialog, int whichButton) {
		RtspData.Instance().DeleteAll(this.activity);
		SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(this.activity);
		SharedPreferences.Editor editor = settings.edit();
		editor.clear();
		editor.commit();
		this.activity.finish();
	}
}
