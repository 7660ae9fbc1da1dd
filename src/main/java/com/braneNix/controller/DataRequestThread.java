/*
 * Runs one ad request off the calling thread and reports the outcome to a ResultCallback: 1 when
 * ads of the requested type exist afterwards, 0 otherwise. The result travels through a
 * ResultHandler built in the constructor, so it is delivered on the looper of the thread that
 * constructed this object.
 */
package com.braneNix.controller;

import android.os.Handler;
import android.util.Log;

public class DataRequestThread extends Thread
{

    public DataRequestThread(String clientId, String slotId, int requestType, ResultCallback callback)
    {
        // The no-argument Handler binds to the current thread's Looper, so the constructor must
        // run on a thread that has one.
        handler = new ResultHandler(this);
        this.clientId = clientId;
        this.slotId = slotId;
        this.requestType = requestType;
        setListener(callback);
    }

    public ResultCallback getListener()
    {
        return listener;
    }

    public void setListener(ResultCallback callback)
    {
        listener = callback;
    }

    @Override
    public void run()
    {
        // The shared lock lets only one request at a time rewrite the static ad list and cached
        // parameters in UyunAdManager.
        synchronized(UyunConstants.getDataMutex)
        {
            try
            {
                UyunAdManager.requestFromServer(clientId, slotId, requestType);
                if(!UyunAdManager.hasAdsForType(requestType))
                {
                    handler.sendEmptyMessage(0);
                } else
                {
                    handler.sendEmptyMessage(1);
                }
            }
            catch (Exception e)
            {
                // When an exception is caught, no message is sent, so the listener is never called
                // for this request.
                Log.e(UyunConstants.UYUN, "get data thread error " + e.getMessage());
            }
        }
        return;
    }

    private ResultCallback listener;
    private String clientId;
    private String slotId;
    private int requestType;
    private Handler handler;
}
