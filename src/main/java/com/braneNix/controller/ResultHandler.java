/*
 * Passes each message's what value, 0 or 1 from DataRequestThread, to whichever listener the
 * owning thread holds at that moment.
 */
package com.braneNix.controller;

import android.os.Handler;
import android.os.Message;

final class ResultHandler extends Handler
{

    ResultHandler(DataRequestThread thread)
    {
        super();
        owner = thread;
    }

    @Override
    public final void handleMessage(Message message)
    {
        owner.getListener().onResult(message.what);
    }

    private DataRequestThread owner;
}
