/*
 * Callback taking one int download value and returning int.
 */
package com.zenlavex;

interface ProgressCallback {
	int OnProgress(int download);
}
