/*
 * Stand-in for the native library "http" (com.base.MyCoder.Encode), which can't be had: a Robolectric
 * shadow. Encode gives a fresh value on every call, so no stored key ever matches and the
 * ad-removal key check always refuses.
 */
package com.zenlavex.shadows;

import com.base.MyCoder;

import java.util.UUID;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(MyCoder.class)
public class ShadowMyCoder {
	@Implementation
	protected static void __staticInitializer__() {
	}

	@Implementation
	protected String Encode(String str) {
		return UUID.randomUUID().toString();
	}
}
