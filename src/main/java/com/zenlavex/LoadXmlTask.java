/*
 * Runs on a worker thread: each queued PlayItem names a list fetched from the server's /xml/ path
 * and handed to RtspData.readXML with its url, and the bar advances per item. Afterwards it closes
 * the dialog, empties the queue, clears the shared loading flags and calls the saved callback
 * once.
 */
package com.zenlavex;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.ProgressBar;

import java.io.ByteArrayInputStream;

/**
 * Fetches each camera list that the server's config queued and stores it, showing the progress.
 */
final class LoadXmlTask implements Runnable {
	private utility owner;
	private Activity activity;
	private ProgressBar progressBar;
	private AlertDialog dialog;

	LoadXmlTask(utility owner, Activity activity, ProgressBar progressBar, AlertDialog dialog) {
		this.owner = owner;
		this.activity = activity;
		this.progressBar = progressBar;
		this.dialog = dialog;
	}

	public final void run() {
		// With an empty queue the loop never runs, so the division by count is never reached.
		int count = owner.loadList.size();
		for (int i = 0; i < count; i++) {
			PlayItem item = (PlayItem) owner.loadList.get(i);
			String xml = httputility.Instance().getHttpRes(wxcs.s_strServer + "/xml/" + item.title, true);
			// replies under 10 characters count as failed, as in LoadCityThread
			if (xml != null && xml.length() >= 10)
				RtspData.Instance().readXML(activity, new ByteArrayInputStream(xml.getBytes()), item.title, false, item.url);
			// Progress is the integer percent of items done, e.g. 2 of 3 items gives 66.
			owner.postProgress(progressBar, (i + 1) * 100 / count);
		}
		dialog.dismiss();
		owner.loadList.clear();
		// xmlCallback is cleared before the call; AppTestCase treats its null as the end of
		// start-up.
		FinishCallback callback = owner.xmlCallback;
		owner.xmlCallback = null;
		utility.loading = false;
		owner.config.paused = false;
		callback.OnFinish();
	}
}
