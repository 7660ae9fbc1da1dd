/*
 * Keeps one loader per ad format, all built once in the static block. Each loader hands out cached
 * ads in rotation. On its first fetch it starts an hourly timer whose task requests fresh ads.
 * After a request thread stores new ads it sets needsReset. The next fetchAd then calls AdCache
 * clear, drops the current list and reloads it from the cache.
 */
package com.baidu;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.Vector;

/**
 * 广告加载类
 */
final class AdLoader {
    /**
     * 格式：AdLoader
     */
    private static Map loaders = new HashMap();

    static {
        // Every format gets a loader here, so getLoader returns one for any non-null format.
        for (AdFormat af : AdFormat.values()) {
            loaders.put(af, new AdLoader(af));
        }
    }

    /**
     * 广告数据列表
     */
    Vector ads;
    /**
     * 广告格式
     */
    AdFormat format;
    /**
     * 用来判断该对象是否需要重新读取数据
     */
    volatile boolean needsReset;

    /**
     * Created on the first fetchAd and never replaced, so the single task is scheduled only once.
     */
    private Timer timer;
    private AdRequestTask task;
    /**
     * Keeps counting up; the ad picked is at index modulo the list size.
     */
    private int index;

    private AdLoader(AdFormat adFormat) {
        this.task = new AdRequestTask(this);
        this.index = 0;
        this.format = adFormat;
    }

    /**
     * 按广告的格式获取AdLoader对象
     *
     * @param adFormat 索引
     * @return AdLoader对象
     */
    public static AdLoader getLoader(AdFormat adFormat) {
        return (AdLoader)loaders.get(adFormat);
    }

    /**
     * 通过对外接口获得广告内容,
     * 在这里广告内容的获得是被循环调用的，反复从ads中获得
     *
     * @param context  Context
     * @param action   动作
     * @param callback RequestCallback
     * @return Ad
     */
    public final Ad fetchAd(Context context, String action, RequestCallback callback) {
        if (this.needsReset) {
            this.needsReset = false;
            AdCache.getInstance().clear();        //清除缓存
            this.ads = null;
            index = 0;
        }

        if (this.ads == null) {
            this.ads = AdCache.getInstance().getAds(this.format);
            this.index = 0;
        }

        // Parameters are overwritten on every call, so each later hourly run uses the most recent
        // context, action and callback.
        this.task.setParams(context, action, callback);     //设置请求参数
        if (this.timer == null) {       //第一次请求广告，就立即触发
            this.timer = new Timer();
            // A delay of 0 runs the first request at once, then every 3,600,000 ms.
            this.timer.schedule(this.task, 0, 3600000); //1小时
        }

        Ad ad = null;
        // With no cached ads this returns null, but the scheduled request still runs and may fill
        // the cache.
        if (this.ads != null && this.ads.size() > 0) {
            // With 3 ads, index values 0 to 4 return elements 0, 1, 2, 0, 1.
            ad = (Ad)this.ads.elementAt(index++ % this.ads.size()); //index%size刚好循环获取
            AdLog.debug("AdLoader.fetchAd", String.format("[%d] %s", index - 1, ad.toString()));
        }

        return ad;
    }
}
