/* Stand-in for the missing part of the baidu ad SDK (an ad/analytics SDK that cannot be had): called members only, no network, no ads. */
package com.baidu;

import android.content.Context;

import org.json.JSONObject;

class Ad {
	static void prepare(Context context, JSONObject json, String stamp) {
	}

	String getStamp() {
		return null;
	}

	String getPhone() {
		return null;
	}

	String getClickURL() {
		return null;
	}
}
