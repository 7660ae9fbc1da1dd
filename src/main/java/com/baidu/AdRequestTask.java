/*
 * Timer task owned by one loader. setParams stores the latest request inputs. Each timed run
 * checks that all inputs are present, then starts a new AdRequestThread, so the network work runs
 * off the timer thread.
 */
package com.baidu;

import android.content.Context;

import java.util.TimerTask;

/**
 * 请求广告的TimerTask实现
 */
final class AdRequestTask extends TimerTask {
    private AdLoader loader;
    private Context context;
    private RequestCallback callback;
    private String action;

    public AdRequestTask (AdLoader loader) {
        super();

        this.loader = loader;
    }

    public final void setParams(Context context, String action, RequestCallback callback) {
        this.context = context;
        this.action = action;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // If any input is still null, this round is only logged; the next hourly run tries again.
        if (this.context != null && this.callback != null && this.action != null) {
            AdLog.debug("AdRequestWrapper.run", loader.format.toString());
            AdRequestThread requestThread = new AdRequestThread(this.loader, this.context, this.action, this.callback);
            requestThread.start();
        } else {
            AdLog.print("context == " + this.context + " action == " + this.callback + " indexer== " + this.action);
        }
    }
}
