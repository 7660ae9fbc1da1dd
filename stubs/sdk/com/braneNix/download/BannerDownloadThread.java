/* Stand-in for the missing part of the braneNix ad SDK (an ad/analytics SDK that cannot be had): called members only, no network, no ads. */
package com.braneNix.download;

import com.braneNix.model.AdBase;

public class BannerDownloadThread extends Thread {
	public BannerDownloadThread(AdBase ad, String url) {
	}
}
