/*
 * Calls timeup() on the host's target for every message received, whatever it holds, on the looper
 * thread this handler belongs to.
 */
package com.braneNix.controller;

import android.os.Handler;
import android.os.Message;

final class TimeupHandler extends Handler
{

    TimeupHandler(TimeoutHost timeoutHost)
    {
        super();
        host = timeoutHost;
    }

    @Override
    public final void handleMessage(Message message)
    {
        host.target.timeup();
    }

    private TimeoutHost host;
}
