/* Stand-in for the missing part of the baidu ad SDK (an ad/analytics SDK that cannot be had): called members only, no network, no ads. */
package com.baidu;

import android.content.Context;

import java.net.URL;

class AdUtil {
	static String httpGet(Context context, String url) {
		return null;
	}

	static String request(Context context, String url) {
		return null;
	}

	static String getFileName(String url) {
		return null;
	}

	static boolean fileExists(boolean internal, Context context, String name) {
		return false;
	}

	static void download(boolean internal, Context context, URL url, String name) {
	}

	static void deleteFile(boolean internal, Context context, String name) {
	}

	static void dial(Context context, String phone) {
	}

	static void openUrl(Context context, String url) {
	}
}
