/* Stand-in for the missing part of the baidu ad SDK (an ad/analytics SDK that cannot be had): called members only, no network, no ads. */
package com.baidu;

import android.content.Context;

class AdNetwork {
	static String buildRequestUrl(Context context, AdFormat format, String action, String state) {
		return null;
	}
}
