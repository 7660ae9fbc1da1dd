package com.zenlavex;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.ProgressBar;

import com.base.ReflashCellcomCity;
import com.base.ReflashThreadgpernet;

import java.util.List;

/**
 * Reloads the cameras of the main screen's city from its source rows: a portal page for type 2,
 * a monitoring-point list for type 3.
 */
final class InitCityTask implements Runnable {
	private utility owner;
	private Activity activity;
	private ProgressBar progressBar;
	private AlertDialog dialog;

	InitCityTask(utility owner, Activity activity, ProgressBar progressBar, AlertDialog dialog) {
		this.owner = owner;
		this.activity = activity;
		this.progressBar = progressBar;
		this.dialog = dialog;
	}

	public final void run() {
		wxcs main = wxcs.s_MainActivity;
		if (main != null) {
			// Read once, so a new selection during the update doesn't mix cities.
			String province = main.curProvince, city = main.curCity;
			List rows = owner.getCity(activity, province, city);
			// the dialog's buttons clear httpLoading and so stop the update
			for (int i = 0; i < rows.size() && owner.httpLoading; i++) {
				videodata row = (videodata) rows.get(i);
				// Every type other than "2" is read as a monitoring-point list; a failed row
				// doesn't stop the rest.
				if (row.mStrVideoType.equals("2"))
					new ReflashThreadgpernet(province, city, row.mStrTitle, row.mStrUrl, null, false).refresh(activity);
				else
					new ReflashCellcomCity(province, city, row.mStrTitle, row.mStrUrl, null, false).refresh(activity);
				// Percent after row i, e.g. row 2 of 5 gives 40; size is nonzero inside the loop.
				owner.postProgress(progressBar, (i + 1) * 100 / rows.size());
			}
		}
		// Runs even without a main screen or after a stop, so httpLoading is always cleared and
		// the callback always runs.
		dialog.dismiss();
		owner.httpLoading = false;
		owner.httpCallback.OnFinish();
	}
}
