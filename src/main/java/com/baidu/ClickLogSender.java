/*
 * Runs on its own thread while holding the cache data lock, walking every ad under "click" and
 * requesting its click-log URL once per pending record, with a signed extra parameter appended.
 */
package com.baidu;

import android.content.Context;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the cached click logs; records that were sent are nulled out and
 * ads without pending records are removed from the cache.
 */
final class ClickLogSender extends Thread {

	private AdCache cache;
	private AdFormat format;

	ClickLogSender(AdCache cache, AdFormat format) {
		this.cache = cache;
		this.format = format;
	}

	@Override
	public final void run() {
		synchronized (cache.data) {
			try {
				JSONObject click = cache.data.getJSONObject("click");
				Iterator<?> r = click.keys();
				while (r.hasNext()) {
					try {
						String adId = r.next().toString();
						AdLog.debug("AdCache.sendClicklog " + adId + "{");
						JSONObject ad = click.getJSONObject(adId);
						JSONArray records = ad.getJSONArray("record");
						// Walks backwards; a sent record becomes JSON NULL rather than being
						// removed, so indexes stay stable.
						for (int i = records.length() - 1; i >= 0; --i) {
							if (!records.isNull(i)) {
								JSONObject record = records.getJSONObject(i);
								// Packs show, click and phone as five-digit hex plus the format
								// value in hex, then a comma and the stamp; show 3 becomes 00003.
								int[] counts = { record.getInt("show"), record.getInt("click"), record.getInt("phone"), format.getValue() };
								String s = SignUtil.sign(String.format("%05x%05x%05x%x,%s",
										counts[0], counts[1], counts[2], counts[3], record.getString("stamp")));
								String clklog = ad.getString("clklogurl") + "&extra=" + s;
								AdLog.debug("AdCache.sendClicklog", adId + " " + record.getString("date"));
								AdLog.debug("AdCache.sendClicklog", clklog);
								// Only a literal "{error}" response keeps the record pending for a
								// later run.
								if (!"{error}".equals(AdUtil.request((Context) AdCache.contextRef.get(), clklog))) {
									records.put(i, JSONObject.NULL);
								}
							}
						}
						boolean noRecord = true;
						for (int i = 0; i < records.length(); ++i) {
							if (!records.isNull(i)) {
								noRecord = false;
								break;
							}
						}
						if (noRecord) {
							// Removing through the iterator keeps the key walk valid.
							r.remove();
							AdLog.debug("AdCache.sendClicklog", adId + " clicklog removed");
						}
						// Saving per ad and catching exceptions per ad means one bad entry doesn't
						// stop the rest.
						cache.save();
						AdLog.debug("AdCache.sendClicklog }");
					} catch (JSONException e) {
						AdLog.error("AdCache.sendClicklog", "", e);
					} catch (Exception e) {
						AdLog.error("AdCache.sendClicklog", "", e);
					}
				}
			} catch (JSONException e) {
				AdLog.error("AdCache.sendClicklog", "", e);
			}
		}
	}
}
