package com.zenlavex;

import com.base.LoadCityThread;

/**
 * Called from loader threads when a load ends: closes the waiting dialog and refreshes the
 * current city's cameras on the UI thread.
 */
final class DismissFinishListener implements FinishCallback, LoadCityThread.OnFinishListener {
	final wxcs owner;

	DismissFinishListener(wxcs owner) {
		this.owner = owner;
	}

	/** End of the start-up or hourly update: the provinces may have changed too. */
	public final int OnFinish() {
		// Message 17, the title refresh and message 1 are queued on the handler in this order.
		owner.messageHandler.sendEmptyMessage(17);
		owner.messageHandler.post(new RefreshTitleRunnable(this));
		owner.messageHandler.sendEmptyMessage(1);
		return 0;
	}

	/** End of a click-to-load row; data is null when nothing new was loaded. */
	public final void OnFinish(videodata data) {
		// A still-pending message 14 is removed before 17 and 3 are sent.
		owner.messageHandler.removeMessages(14);
		owner.messageHandler.sendEmptyMessage(17);
		owner.messageHandler.sendEmptyMessage(3);
	}
}
