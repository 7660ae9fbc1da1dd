/*
 * Opens the ad's click URL on its own thread, then adds one to the Click count in the ad data's
 * stats map.
 */
package com.baidu;

import android.content.Context;

/**
 * CST点击统计线程
 */
final class ClickTrackThread extends Thread {
    private AdData data;
    private Context context;

    ClickTrackThread(AdData data, Context context) {
        super();

        this.data = data;
        this.context = context;
    }

    public final void run() {
        AdUtil.openUrl(this.context, this.data.getAd().getClickURL());
        // The count is unboxed, so a stats map with no Click entry throws NullPointerException.
        this.data.getStats().put(StatKey.Click, ((Integer)this.data.getStats().get(StatKey.Click)).intValue() + 1);
    }
}
