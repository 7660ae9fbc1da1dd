/*
 * Lazily creates and returns one shared instance holding no state.
 */
package com.zenlavex;

public class ThreadMgr {
	private static ThreadMgr instance = null;

	public static ThreadMgr Instance() {
		if (instance == null)
			instance = new ThreadMgr();
		return instance;
	}
}
