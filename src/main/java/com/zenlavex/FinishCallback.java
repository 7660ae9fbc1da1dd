/*
 * Callback with no arguments, invoked through OnFinish, returning int.
 */
package com.zenlavex;

interface FinishCallback {
	int OnFinish();
}
