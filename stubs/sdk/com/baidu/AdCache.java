/* Stand-in for the missing part of the baidu ad SDK (an ad/analytics SDK that cannot be had): called members only, no network, no ads. */
package com.baidu;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import org.json.JSONObject;

class AdCache {
	static Map<AssetType, String> assetFiles = new HashMap<AssetType, String>();
	static WeakReference<Context> contextRef = new WeakReference<Context>(null);
	JSONObject data = new JSONObject(), config = new JSONObject();

	static AdCache getInstance() {
		return new AdCache();
	}

	static Object getAsset(String name) {
		return null;
	}

	void clear() {
	}

	Vector getAds(AdFormat format) {
		return new Vector();
	}

	String getState() {
		return null;
	}

	void setStopped(boolean stopped) {
	}

	void setNoAd(boolean noAd) {
	}

	void resetStats(AdFormat format) {
	}

	String getBaseUrl() {
		return null;
	}

	void addAd(AdFormat format, long date, JSONObject ad) {
	}

	int getAdCount() {
		return 0;
	}

	void clearExpired() {
	}

	void save() {
	}
}
