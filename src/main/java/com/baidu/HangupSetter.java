/*
 * Writes the hangup flag into the cache data and saves it, off the caller's thread.
 */
package com.baidu;

import org.json.JSONException;

final class HangupSetter extends Thread {

	private AdCache cache;
	private boolean hangup;

	HangupSetter(AdCache cache, boolean hangup) {
		this.cache = cache;
		this.hangup = hangup;
	}

	@Override
	public final void run() {
		// Locks the same object as the click-log sender, so their writes and saves don't
		// interleave.
		synchronized (cache.data) {
			try {
				cache.data.put("hangup", hangup);
				cache.save();
				AdLog.debug("AdCache.setHangup", hangup + "");
			} catch (JSONException e) {
				AdLog.error("AdCache.setHangup", e);
			}
		}
	}
}
