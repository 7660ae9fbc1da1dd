/*
 * Performs one ad request for a loader. It builds the URL from the format, action and cache state,
 * then fetches the JSON. From the response it updates the cache's stopped and no-ad flags. For
 * each ad it downloads the background image and any missing shared asset files, then stores the ad
 * in the cache. The callback always gets onStart first, then onError and/or onFinished.
 */
package com.baidu;

import android.content.Context;

import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求广告线程
 */
final class AdRequestThread extends Thread {
    private AdLoader loader;
    private Context context;
    private RequestCallback callback;
    private int updatedCount;
    private String action;

    public AdRequestThread(AdLoader loader, Context context, String action, RequestCallback callback) {
        super();

        this.loader = loader;
        this.context = context;
        this.callback = callback;
        this.action = action;
    }

    public final void run() {
        AdLog.debug("AdRequestHandler.run", this.loader.format.toString());
        try {
            this.callback.onStart();

            try {
                String param = AdNetwork.buildRequestUrl(this.context, this.loader.format, this.action, AdCache.getInstance().getState());
                JSONObject ads = new JSONObject(AdUtil.httpGet(this.context, param));

                // n is -1 when ads are stopped, 0 when there are none, and otherwise the number of
                // ads to read.
                int n = ads.getInt("n");

                AdCache.getInstance().setStopped(n == -1);     //n=-1时暂停广告
                AdCache.getInstance().setNoAd(n == 0);
                // For any n of zero or less, NO_AD is reported and the loop below runs zero times.
                if (n > 0) {
                    AdCache.getInstance().resetStats(this.loader.format);
                } else if (n <= 0) {
                    this.callback.onError(null, FailReason.NO_AD);
                }

                JSONArray arr = ads.getJSONArray("ad");

                // The loop is bounded by n, not the array length. A missing entry throws
                // JSONException inside the per-ad try, which skips only that ad.
                for (int i = 0; i < n; i++) {
                    String bgFile = "";
                    String downloadedFile = "";
                    try {
                        JSONObject obj = arr.getJSONObject(i);
                        long downloadDate = System.currentTimeMillis();     //下载日期

                        //下载广告图片
                        bgFile = AdUtil.getFileName(obj.getString("w_picurl"));
                        // The image is fetched only when its URL is not blank and no file with
                        // that name exists yet. downloadedFile marks it as fetched by this run.
                        if (!obj.getString("w_picurl").trim().equals("") &&
                                !AdUtil.fileExists(false, this.context, bgFile)) {
                            AdUtil.download(false, this.context, new URL(obj.getString("w_picurl")), bgFile);
                            downloadedFile = bgFile;
                        }

                        //下载资源文件（[基础URL]/[文件名]）
                        for (AssetType assetType : AssetType.values()) {
                            // Assets are shared by all ads. Each asset type is fetched from the
                            // base URL only if neither AdCache.getAsset nor a stored file already
                            // has it.
                            if (AdCache.getAsset((String)AdCache.assetFiles.get(assetType)) == null &&
                                    !AdUtil.fileExists(false, context, (String)AdCache.assetFiles.get(assetType))) {
                                AdUtil.download(false, context, new URL(String.format("%s/%s", AdCache.getInstance().getBaseUrl(), AdCache.assetFiles.get(assetType))), (String)AdCache.assetFiles.get(assetType));
                            }
                        }

                        Ad.prepare(this.context, obj, bgFile);
                        AdCache.getInstance().addAd(this.loader.format, downloadDate, obj);
                        // Counts the ads stored by this run; only this count decides whether the
                        // loader is flagged.
                        updatedCount++;
                    } catch (JSONException e) {
                        AdLog.error("updateCacheAds", e);
                        // A JSON failure deletes the background file this ad downloaded; one that
                        // was already on disk stays. Other exceptions keep it.
                        if (!downloadedFile.equals("")) {
                            AdUtil.deleteFile(false, this.context, downloadedFile);
                        }
                    } catch (Exception e) {
                        AdLog.error("updateCacheAds", e);
                    }
                }

                if (this.updatedCount > 0) {
                    AdLog.debug("updateCacheAds", String.format("updated (%d/%d)", updatedCount, AdCache.getInstance().getAdCount()));

                    //更新AdLoader广告属性
                    this.loader.needsReset = true;
                    // The loader still holds its old list here, because the reload waits for the
                    // next fetchAd. So noAd reports the list from before this update.
                    this.callback.onFinished(this.loader.ads == null || this.loader.ads.size() <= 0);
                }
                // Runs after every response that parses, even when no ad was stored.
                AdCache.getInstance().clearExpired();
            } catch (Exception e) {
                AdLog.error("updateCacheAds", e);
                this.callback.onError(e, FailReason.OTHER_EXCEPTION);
            }
        } catch (Exception e) {
            AdLog.printError(e);
        }
    }
}
