/*
 * Sends one HTTP request to a fixed URL on its own thread and ignores the response.
 */
package com.braneNix.controller;

import com.braneNix.download.HttpUtil;

final class UrlRequestThread extends Thread
{
    UrlRequestThread(String url)
    {
        this.url = url;
    }

    @Override
    public final void run()
    {
        HttpUtil.request(this.url, false);
    }

    private String url;
}
