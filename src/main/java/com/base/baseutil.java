package com.base;

/**
 * Stateless; its one method changes nothing when called.
 */
public class baseutil {
	/** Reached only in debug mode below 2; nothing tells what it should delete, so it does nothing. */
	public static void deleteAll() {
	}
}
