/*
 * Hands the two streams a StreamLoadThread fetched to its source, cast to AdCallback, on this
 * handler's thread.
 */
package com.braneNix.download;

import android.os.Handler;
import android.os.Message;

import com.braneNix.android.AdCallback;

/**
 * 执行干净的Stream的回调
 */
final class CallbackHandler extends Handler
{
	private StreamLoadThread owner;

	CallbackHandler(StreamLoadThread owner)
	{
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg)
	{
		// Skips the callback when the first stream is null; the second may still be null.
		if (owner.primaryStream != null)
			((AdCallback) owner.source).onStreamLoaded(owner.adView, owner.primaryStream,
					owner.secondaryStream);
	}
}
