/*
 * A Handler on the creating thread's looper that asks its NativePlayerSurface for video mode 2 on
 * message code 1 and ignores every other code.
 */
package com.zennora.player.nativeplayer;

import android.os.Handler;
import android.os.Message;

final class SurfaceMessageHandler extends Handler
{
	private NativePlayerSurface surface;
	SurfaceMessageHandler(NativePlayerSurface surface)
	{
		super();
		this.surface = surface;
	}

	@Override
	public final void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		if (msg.what == 1)
		{
			surface.setVideoMode(2);
		}
	}
}
