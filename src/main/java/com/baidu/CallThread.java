/*
 * Dials the phone number of the ad held by the given ad data, on its own thread.
 */
package com.baidu;

import android.content.Context;

/**
 * 拨打电话的线程
 */
final class CallThread extends Thread {
    private AdData data;
    private Context context;

    CallThread(AdData data, Context context) {
        super();

        this.data = data;
        this.context = context;
    }

    public final void run() {
        AdUtil.dial(this.context, this.data.getAd().getPhone());
    }
}
