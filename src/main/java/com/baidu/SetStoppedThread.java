/*
 * Writes the stopped flag into the cache's config JSON and saves it, on a background thread.
 */
package com.baidu;

import org.json.JSONException;

/**
 * 设置停用状态的线程
 */
final class SetStoppedThread extends Thread {
    private AdCache cache;
    private boolean stopped;

    SetStoppedThread(AdCache cache, boolean stopped) {
        super();

        this.cache = cache;
        this.stopped = stopped;
    }

    public final void run() {
        // Locking config keeps the put and the save together against other threads using the same
        // object.
        synchronized (this.cache.config) {
            try {
                this.cache.config.put("stopped", this.stopped);
                this.cache.save();
                AdLog.debug("AdCache.setStopped", this.stopped + "");
            } catch (JSONException e) {
                AdLog.error("AdCache.setStopped", e);
                return;
            }
        }
    }
}
