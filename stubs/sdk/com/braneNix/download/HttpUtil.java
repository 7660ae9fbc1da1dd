/* Stand-in for the missing part of the braneNix ad SDK (an ad/analytics SDK that cannot be had): called members only, no network, no ads. */
package com.braneNix.download;

import android.graphics.drawable.Drawable;

import java.io.InputStream;

public class HttpUtil {
	public static String request(String url, boolean post) {
		return null;
	}

	public static Drawable loadDrawable(String url) {
		return null;
	}

	public static Drawable loadDrawableFromSdcard(String url) {
		return null;
	}

	public static InputStream loadStream(String url) {
		return null;
	}

	public static InputStream loadStreamFromSdcard(String url) {
		return null;
	}
}
