/*
 * A dialog button handler that sends a view intent for the address stored as the pkgurl
 * preference.
 */
package com.zenlavex;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/** Opens the new version's download address that the server's config gave. */
final class DownloadApkClickListener implements DialogInterface.OnClickListener {
	DownloadApkClickListener(utility instance, Activity activity) {
		utility = instance;
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int i) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// The preference is read at click time, so a config read after the dialog opened still
		// applies.
		intent.setData(Uri.parse(utility.getPreferencesValue(activity, "pkgurl", "")));
		// startActivity throws when no app can handle the address; that exception is swallowed and
		// the click has no effect.
		try {
			activity.startActivity(intent);
		} catch (Exception e) {
		}
	}
	private utility utility = null;
	private final Activity activity;
}
