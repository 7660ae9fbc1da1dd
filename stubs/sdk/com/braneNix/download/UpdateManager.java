/* Stand-in for the missing part of the braneNix ad SDK (an ad/analytics SDK that cannot be had): called members only, no network, no ads. */
package com.braneNix.download;

import android.content.Context;

import com.braneNix.model.AdBase;

class UpdateManager {
	static boolean isDownloading;
	StorageState storageState;
	boolean allowFallback;
	Context context;
	String downloadDir, apkName, adSlot, adId;
	AdBase packageName;

	void download(boolean fallback) {
	}

	void requstPermission() {
	}
}
