/* Stand-in for the missing part of the baidu ad SDK (an ad/analytics SDK that cannot be had): called members only, no network, no ads. */
package com.baidu;

class AdLog {
	static void debug(String msg) {
	}

	static void debug(String tag, String msg) {
	}

	static void print(String msg) {
	}

	static void error(String tag, Throwable e) {
	}

	static void error(String tag, String msg, Throwable e) {
	}

	static void printError(Throwable e) {
	}
}
