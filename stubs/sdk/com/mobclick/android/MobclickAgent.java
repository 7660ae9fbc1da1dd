/* Stand-in for the analytics SDK (an ad/analytics SDK that cannot be had): called members only, no network, no ads. */
package com.mobclick.android;

import android.content.Context;

public class MobclickAgent {
	public static void onEvent(Context context, String event) {
	}

	public static void onPause(Context context) {
	}

	public static void onResume(Context context) {
	}
}
