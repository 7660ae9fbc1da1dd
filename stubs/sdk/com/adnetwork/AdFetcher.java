/* Stand-in for the ad network SDK of AdLoadThread (an ad/analytics SDK that cannot be had): called members only, no network, no ads. */
package com.adnetwork;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class AdFetcher {
	public static List<AdItem> fetch(Context context, AdFormat format, String appId, String secret) {
		return new ArrayList<AdItem>();
	}
}
