/*
 * Fetches ads from the ad server, keeps them in static state and sends tracking pings about them.
 * requestAd checks connectivity and the cache window, then starts a DataRequestThread, which calls
 * requestFromServer; that fetches JSON from loadUrl, and handleAdResponse turns it into adList
 * through parseAd and may start an AdLoadThread for extra text ads. Every request and report
 * begins with the query from buildBaseParams, whose device part is built once per server request
 * and cached in cachedParams. The report methods add ad fields, encrypt the string and send it on
 * a UrlRequestThread. appContext must be set by requestAd or buildAdUrl before the other methods
 * read it.
 */
package com.braneNix.controller;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import com.braneNix.model.AdBase;
import com.braneNix.model.AdData;
import com.braneNix.model.AdEntry;
import com.braneNix.download.AppConfig;
import com.braneNix.download.BannerDownloadThread;
import com.braneNix.download.CacheLoadThread;
import com.braneNix.download.DeviceInfo;
import com.braneNix.download.Encryptor;
import com.braneNix.download.HttpUtil;
import com.braneNix.download.LocationProvider;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UyunAdManager {
    public UyunAdManager() {

    }
    /**
     * Set by requestAd and buildAdUrl; buildDeviceParams and buildEncodedParams read it without
     * setting it.
     */
    static Context appContext;
    /**
     * When true, the device parameters include lat and lng, sent as 0.0 when no location is
     * available.
     */
    public static boolean locationEnabled = true;
    /**
     * Set to null by requestAd before an UYUN_AD request and replaced by handleAdResponse; hasAds
     * treats null and empty the same.
     */
    public static ArrayList adList = null;
    /**
     * Replaced by AdLoadThread on each run with the third-party items it accepted.
     */
    public static ArrayList adInfoList = null;
    /**
     * Device query string cleared at the start of each requestFromServer, so device details are
     * rebuilt once per server request and reused by the reports that follow.
     */
    private static StringBuilder cachedParams = null;
    /**
     * Overwritten from the interval field of each UYUN_AD response.
     */
    public static int requestInterval = 15000;
    /**
     * Milliseconds a fetched ad list counts as fresh in shouldRequest; 600000 is ten minutes, and
     * a response's cache_time value replaces it.
     */
    private static int cacheTime = 600000;
    /**
     * Time in milliseconds of the last stored request for each request type, indexed by the type
     * code; 0 makes the time check in shouldRequest pass.
     */
    private static long lastRequestTimes[] = new long[6];
    /**
     * Sent as slotidx in every query; nothing here changes it from 0.
     */
    private static int slotIndex = 0;

    /**
     * Maps one ad object from the response to an AdEntry and starts the download of its image;
     * returns null when a required key is missing or mistyped, so the caller skips that ad.
     * Downloads start only after every required key has been read, so a rejected ad starts none.
     */
    private static AdData parseAd(JSONObject jsonobject) {
        AdEntry resultAd = new AdEntry();

        try {
            resultAd.id = jsonobject.getLong("ad_id");
            resultAd.type = jsonobject.getInt("type");
            // Server type 2 is stored as 3, and a type 0 ad without an icon becomes 2, so below
            // type 0 caches the icon, type 1 caches the banner, type 3 downloads the banner and
            // type 2 fetches nothing.
            if (resultAd.type == 2)
                resultAd.type = 3;
            resultAd.icon = jsonobject.getString("icon");
            if (resultAd.type == 0 && (resultAd.icon == null || resultAd.icon.equals("")))
                resultAd.type = 2;
            resultAd.title = jsonobject.getString("title");
            resultAd.bannerImg = jsonobject.getString("banner_img");
            resultAd.price = jsonobject.getLong("ad_price");
            resultAd.costPer = jsonobject.getInt("cost_per");
            resultAd.action = jsonobject.getInt("action");
            resultAd.clickUrl = jsonobject.getString("click_url");
            resultAd.apk = jsonobject.getString("apk");
            resultAd.packageName = jsonobject.getString("packagename");
            resultAd.subTitle = jsonobject.getString("sub_title1");
            // The filter values arrive as strings and are parsed to ints.
            resultAd.filterOpen = Integer.parseInt(jsonobject.getString("filter_open"));
            resultAd.filterNotice = Integer.parseInt(jsonobject.getString("filter_notice"));
            resultAd.apkName = jsonobject.getString("apk_name");
            if (resultAd.type == 0)
                (new CacheLoadThread(resultAd, resultAd.icon)).start();
            else if (resultAd.type == 1)
                (new CacheLoadThread(resultAd, resultAd.bannerImg)).start();
            else if (resultAd.type == 3)
                (new BannerDownloadThread(resultAd, resultAd.bannerImg)).start();
            // url_schema is optional; when it is absent the field is null.
            if (jsonobject.has("url_schema"))
                resultAd.urlSchema = jsonobject.getString("url_schema");
            else
                resultAd.urlSchema = null;
        } catch (JSONException jsonexception) {
            Log.e(UyunConstants.UYUN, " get ad from jason error " + jsonexception.getMessage());
            resultAd = null;
        }
        return resultAd;
    }

    /**
     * Builds a redirect URL carrying the encrypted request parameters: screen width, base
     * parameters and style 30000 are joined, encrypted by Encryptor, URL-encoded as GBK and
     * appended after redirectUrl as param, with "&" because redirectUrl already has a query. It
     * also stores context as appContext. If encryption or encoding throws, param stays null and
     * the URL ends in "param=null".
     */
    public static String buildAdUrl(Context context, String clientId, String slotId)
    {
        appContext = context;
        StringBuilder builder = new StringBuilder();
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager)appContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
        builder.append("sw=").append(metrics.widthPixels).append("&");
        builder.append(buildBaseParams(clientId, slotId)).append("&styleid=" + "30000");
        String param = null;
        try
        {
            param = Encryptor.encrypt(builder.toString());
            param = URLEncoder.encode(param, "gbk");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return UyunConstants.redirectUrl + "&param=" + param;
    }

    /**
     * Same parameter string, encryption and encoding as buildAdUrl, but returns only the encoded
     * value and reads appContext instead of setting it; returns null if either step fails.
     */
    public static String buildEncodedParams(String clientId, String slotId) {
        StringBuilder builder = new StringBuilder();
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager)appContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
        builder.append("sw=").append(metrics.widthPixels).append("&");
        builder.append(buildBaseParams(clientId, slotId)).append("&styleid=" + "30000");
        String param = null;
        try
        {
            param = Encryptor.encrypt(builder.toString());
            param = URLEncoder.encode(param, "gbk");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return param;
    }

    /**
     * For UYUN_AD responses, replaces adList with the ads parsed from the ads array, each stamped
     * with the response's styleid, and updates requestInterval and, when present, cacheTime. For
     * other request types the ads array and styleid are read and nothing else changes. A missing
     * key stops processing with a log, leaving whatever was set before it.
     */
    private static void handleAdResponse(int requestType, JSONObject jsonobject) {
        if (jsonobject == null) {
            Log.e(UyunConstants.UYUN, "failed requesting");
        } else {
            try {
                JSONArray jsonArray = jsonobject.getJSONArray("ads");
                String styleId = jsonobject.getString("styleid");
                if(requestType == UyunConstants.UYUN_AD) {
                    requestInterval = Integer.parseInt(jsonobject.getString("interval"));
                    if(jsonobject.has("cache_time"))
                        cacheTime = Integer.parseInt(jsonobject.getString("cache_time"));
                    // Ads that parseAd rejects are skipped, so the list can be shorter than the
                    // array.
                    adList = new ArrayList();
                    for(int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = (JSONObject) jsonArray.get(i);
                        AdData ad = parseAd(object);
                        if(ad == null)
                            continue;
                        ad.styleId = styleId;
                        adList.add(ad);
                    }
                    // A positive size here starts an AdLoadThread that appends up to that many
                    // text ads after the ones just parsed.
                    int baidu_size = Integer.parseInt(jsonobject.getString("baidu_size"));
                    if(baidu_size > 0)
                    {
                        Thread baidu_thread = new AdLoadThread(baidu_size);
                        baidu_thread.start();
                    }
                }
            } catch (JSONException jsonexception) {
                Log.e(UyunConstants.UYUN, "failed convert to advertise: " + jsonexception.getMessage());
            }
        }
    }

    /**
     * Without a connected network it reports 0 at once; if the cached ads are still fresh it
     * reports 1 at once with no request; otherwise a DataRequestThread reports later. The
     * immediate callbacks run on the caller's thread.
     */
    public static void requestAd(Context context, String clientId, String adId, int requestType, ResultCallback listener) {
        appContext = context;
        if(isNetworkAvailable(appContext)) {
            if(shouldRequest(appContext, requestType)) {
                if(requestType == UyunConstants.UYUN_AD) {
                    // Clearing adList first makes hasAds false while the request runs.
                    adList = null;
                }

                new DataRequestThread(clientId, adId, requestType, listener).start();
            }
            else {
                listener.onResult(1);
            }
        }
        else {
            listener.onResult(0);
        }
    }

    /**
     * Runs on a DataRequestThread under the shared lock. Clearing cachedParams forces
     * buildBaseParams to recompute device details for this request and the reports after it.
     */
    protected static void requestFromServer(String clientId, String slotId, int requestType) {
        cachedParams = null;
        StringBuilder buildparams = buildBaseParams(clientId, slotId);

        // Unlike the reports, this query is sent unencrypted, with request_type ahead of the base
        // parameters.
        StringBuilder url = (new StringBuilder(UyunConstants.loadUrl)).append("request_type=").append(requestType).append("&").append(buildparams);
        String result = HttpUtil.request(url.toString(), true);
        Log.i(UyunConstants.UYUN, "result: " + result);

        // A null or "wrong id" response leaves adList and the request time as they were.
        JSONObject resultJSON = null;
        if(result == null) {
            Log.e(UyunConstants.UYUN, "ad result is null");
        } else if(result.equals("wrong id")) {
            Log.e(UyunConstants.UYUN, "The clientId or slotId is wrong");
        } else {
            try {
                resultJSON = new JSONObject(result);
            } catch(Exception e) {
                Log.e(UyunConstants.UYUN, "the result is not jason");
                resultJSON = null;
            }
            // A body that is not JSON reaches handleAdResponse as null, which only logs, and the
            // request time is still updated below.
            handleAdResponse(requestType, resultJSON);
            // UYUN_ENTER stores 0, so its cache window always counts as expired; other types store
            // now, so an UYUN_AD fetch at time T is reused until T plus cacheTime as long as
            // adList is non-empty.
            if(requestType != UyunConstants.UYUN_ENTER)
                lastRequestTimes[requestType] = (new Date()).getTime();
            else
                lastRequestTimes[requestType] = 0L;
        }
    }

    /**
     * Reports a display of adbase: base parameters plus styleid, ad_id and t=0 are encrypted and
     * appended to showUrl after "url=", then sent on a UrlRequestThread.
     */
    public static void reportShow(String clientId, String slotId, AdBase adbase) {
        StringBuilder params = new StringBuilder();
        params.append(buildBaseParams(clientId, slotId)).append("&styleid=").append(adbase.styleId);
        try {
            params.append("&ad_id=").append(adbase.id).append("&t=0");
            String encode = Encryptor.encrypt(params.toString());
            new UrlRequestThread(UyunConstants.showUrl + "url=" + encode).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared sender for the track and download reports: adds ad_id, ad_price and cost_per to the
     * base parameters, encrypts them and requests s followed by "url=" and the result, so s must
     * end in "?" or "&" as the endpoint constants do.
     */
    public static void reportWithUrl(String clientId, String slotId, AdBase adbase, String s) {
        StringBuilder params = new StringBuilder();
        params.append(buildBaseParams(clientId, slotId)).append("&styleid=").append(adbase.styleId);
        try {
            params.append("&ad_id=").append(adbase.id).
                    append("&ad_price=").append(adbase.price).
                    append("&cost_per=").append(adbase.costPer);
            String encode = Encryptor.encrypt(params.toString());
            new UrlRequestThread(s + "url=" + encode).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True only when adList holds at least one entry, including entries AdLoadThread appended.
     */
    public static boolean hasAds() {
        if (adList == null || adList.size() == 0) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Only UYUN_AD keeps a list, so every other type reports no ads and shouldRequest always lets
     * those requests through.
     */
    public static boolean hasAdsForType(int requestType) {
        if (requestType == UyunConstants.UYUN_AD)
            return hasAds();
        else
            return false;
    }

    /**
     * Returns false without ACCESS_NETWORK_STATE permission; otherwise true when the mobile or the
     * Wi-Fi network reports CONNECTED, mobile checked first.
     */
    public static boolean isNetworkAvailable(Context context) {
        boolean hasPermission = DeviceInfo.hasPermission(context, Manifest.permission.ACCESS_NETWORK_STATE);
        boolean result = false;
        if(!hasPermission) {
        } else {
            ConnectivityManager connectivitymanager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if(connectivitymanager == null)
                result = false;
            else
            if(connectivitymanager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null && connectivitymanager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.CONNECTED)
                result = true;
            else
            if(connectivitymanager.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null && connectivitymanager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED)
                result = true;
            else
                result = false;
        }
        return result;
    }

    /**
     * Allows a request when more than cacheTime milliseconds have passed since the last one of
     * this type or no ads are held. With cacheTime 600000 and a fetch at t, a call at t plus
     * 300000 with ads present returns false. requestType must be 0 to 5 to index lastRequestTimes.
     */
    public static boolean shouldRequest(Context context, int requestType) {
        if((new Date()).getTime() - lastRequestTimes[requestType] > cacheTime || !hasAdsForType(requestType)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Builds the device part of the query: imei, model, appkey, package name, app version, SDK and
     * OS version, locale, timezone, resolution, network access, carrier and, if enabled, location.
     * Most lookups fall back to "unknown" on failure; a SecurityException returns null instead,
     * which buildBaseParams appends as the text "null".
     */
    private static StringBuilder buildDeviceParams() {
        StringBuilder builder = new StringBuilder();
        try
        {
            TelephonyManager telephonymanager = (TelephonyManager)appContext.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = DeviceInfo.getImei(appContext);
            // A null or empty device id is sent as unknown rather than left out.
            if(imei == null || imei.equals(""))
            {
                builder.append("imei=").append("unknown");
                Log.e(UyunConstants.UYUN, "No device id");
            } else
            {
                builder.append("imei=").append(imei);
            }
            try {
                // Model and carrier are URL-encoded as GBK so names with spaces or non-ASCII
                // characters fit in the query.
                builder.append("&device_model=").append(URLEncoder.encode(Build.MODEL, "gbk"));
            } catch(UnsupportedEncodingException unsupportedencodingexception) {
                unsupportedencodingexception.printStackTrace();
            }
            String appKey = AppConfig.getAppKey(appContext);
            if(appKey == null)
                builder.append("&appkey=").append("unknown");
            else
                builder.append("&appkey=").append(appKey);
            builder.append("&packagename=").append(appContext.getPackageName());
            try {
                PackageInfo packageinfo = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
                String versionName = packageinfo.versionName;
                int version_code = packageinfo.versionCode;
                builder.append("&app_version=").append(versionName);
                builder.append("&version_code=").append(version_code);
            } catch(android.content.pm.PackageManager.NameNotFoundException namenotfoundexception) {
                namenotfoundexception.printStackTrace();
                builder.append("&app_version=").append("unknown");
                builder.append("&version_code=").append("unknown");
            }
            builder.append("&sdk_version=").append("1.4.2");
            builder.append("&os=").append("Android");
            builder.append("&os_version=").append(Build.VERSION.RELEASE);
            Configuration configuration = new Configuration();
            Settings.System.getConfiguration(appContext.getContentResolver(), configuration);
            // Without a locale, or without a calendar or time zone for it, timezone is sent as 8.
            if(configuration.locale != null)
            {
                builder.append("&country=").append(configuration.locale.getCountry());
                builder.append("&language=").append(configuration.locale.toString());
                Calendar calendar = Calendar.getInstance(configuration.locale);
                if(calendar != null)
                {
                    // The raw offset in milliseconds divided by 3600000 gives whole hours:
                    // 28800000 gives 8, and a half-hour offset such as 19800000 is cut to 5.
                    TimeZone timezone = calendar.getTimeZone();
                    if(timezone != null)
                        builder.append("&timezone=").append(timezone.getRawOffset() / 3600000);
                    else
                        builder.append("&timezone=").append(8);
                } else
                {
                    builder.append("&timezone=").append(8);
                }
            } else
            {
                builder.append("&country=").append("unknown");
                builder.append("&language=").append("unknown");
                builder.append("&timezone=").append(8);
            }
            try {
                DisplayMetrics displaymetrics = new DisplayMetrics();
                ((WindowManager)appContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displaymetrics);
                int width = displaymetrics.widthPixels;
                int height = displaymetrics.heightPixels;
                // Height comes first, so a 1080 by 1920 portrait screen is sent as 1920*1080.
                builder.append("&resolution=").append(height + "*" + width);
            } catch(Exception exception2) {
                exception2.printStackTrace();
                builder.append("&resolution=").append("unknown");
            }
            try {
                Context context = appContext;
                // as[0] holds the access type and as[1] the mobile subtype; access_subtype is
                // added only when the type is "2G/3G".
                String as[] = {
                        "unknown", "unknown"
                };
                int permission = context.getPackageManager().checkPermission(Manifest.permission.ACCESS_NETWORK_STATE, context.getPackageName());
                if(permission != PackageManager.PERMISSION_GRANTED) {
                    as[0] = "unknown";
                }else {
                    ConnectivityManager connectivitymanager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    if(connectivitymanager == null) {
                        as[0] = "unknown";
                    }
                    else if(connectivitymanager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED) {
                        as[0] = "Wi-Fi";
                    }
                    else {
                        // Reached only when Wi-Fi is not connected; if mobile is not connected
                        // either, access stays unknown.
                        NetworkInfo networkinfo = connectivitymanager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                        if(networkinfo.getState() == android.net.NetworkInfo.State.CONNECTED) {
                            as[0] = "2G/3G";
                            as[1] = networkinfo.getSubtypeName();
                        }
                    }
                }
                builder.append("&access=").append(as[0]);
                if(as[0].equals("2G/3G"))
                    builder.append("&access_subtype=").append(as[1]);
            } catch(Exception exception1) {
                // Any exception in the access lookup, for instance a missing network info, falls
                // back to access=unknown.
                exception1.printStackTrace();
                builder.append("&access=").append("unknown");
            }
            try {
                builder.append("&carrier=").append(URLEncoder.encode(telephonymanager.getNetworkOperatorName(), "gbk"));
            } catch(Exception exception) {
                exception.printStackTrace();
                builder.append("&carrier=").append("unknown");
            }
            // lat and lng are sent as 0.0 when LocationProvider has no location.
            if(locationEnabled) {
                Context context = appContext;
                LocationProvider locationprovider = new LocationProvider(context);
                Location location = locationprovider.getLocation();
                if(location != null)
                {
                    builder.append("&lat=").append(String.valueOf(location.getLatitude()));
                    builder.append("&lng=").append(String.valueOf(location.getLongitude()));
                } else
                {
                    builder.append("&lat=").append(0.0D);
                    builder.append("&lng=").append(0.0D);
                }
            }
        } catch(SecurityException securityexception) {
            // The partly built string is dropped and null returned, so the next buildBaseParams
            // call tries again.
            Log.i(UyunConstants.UYUN, "Failed to get IMEI. Forget to add permission READ_PHONE_STATE? ");
            securityexception.printStackTrace();
            return null;
        }
        return builder;
    }

    /**
     * Puts clientid, slotid and slotidx in front of the cached device string, building it first
     * when none is cached, giving for example clientid=c1&slotid=s1&slotidx=0&imei=....
     */
    private static StringBuilder buildBaseParams(String clientId, String slotId) {
        if(cachedParams == null || cachedParams.equals(""))
            cachedParams = buildDeviceParams();
        StringBuilder builder = new StringBuilder();
        builder.append("clientid=").append(clientId).append("&slotid=").
                append(slotId).
                append("&slotidx=").append(slotIndex).append("&").
                append(cachedParams);
        return builder;
    }

    /**
     * Same fields and endpoint as reportTrack, plus a fixed click_url value.
     */
    public static void reportClick(String clientId, String slotId, AdBase adbase) {
        StringBuilder params = new StringBuilder();
        params.append(buildBaseParams(clientId, slotId)).append("&styleid=").
                append(adbase.styleId);
        try {
            params.append("&ad_id=").append(adbase.id).
                    append("&ad_price=").append(adbase.price).
                    append("&cost_per=").append(adbase.costPer).
                    append("&click_url=http://www.umeng.com");
            String encode = Encryptor.encrypt(params.toString());
            new UrlRequestThread(UyunConstants.trackUrl + "url=" + encode).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void reportTrack(String clientId, String slotId, AdBase adbase)
    {
        reportWithUrl(clientId, slotId, adbase, UyunConstants.trackUrl);
    }

    /**
     * Download start and download done carry the same fields and differ only in the endpoint.
     */
    public static void reportDownloadStart(String clientId, String slotId, AdBase adbase)
    {
        reportWithUrl(clientId, slotId, adbase, UyunConstants.downloadUrl);
    }

    public static void reportDownloadDone(String clientId, String slotId, AdBase adbase)
    {
        reportWithUrl(clientId, slotId, adbase, UyunConstants.downloadDoneUrl);
    }

    /**
     * Same fields as reportWithUrl plus t=0, sent to deepLinkUrl.
     */
    public static void reportDeepLink(String clientId, String slotId, AdBase adbase)
    {
        StringBuilder stringbuilder = new StringBuilder();
        stringbuilder.append(buildBaseParams(clientId, slotId)).append("&styleid=").append(adbase.styleId);
        try
        {
            stringbuilder.append("&ad_id=").append(adbase.id).append("&ad_price=").append(adbase.price).append("&cost_per=").append(adbase.costPer).append("&t=0");
            String encode = Encryptor.encrypt(stringbuilder.toString());
            new UrlRequestThread(UyunConstants.deepLinkUrl + "url=" + encode).start();
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    /**
     * Same fields as reportDeepLink, sent to openUrl.
     */
    public static void reportOpen(String clientId, String slotId, AdBase adbase)
    {
        StringBuilder stringbuilder = new StringBuilder();
        stringbuilder.append(buildBaseParams(clientId, slotId)).append("&styleid=").append(adbase.styleId);
        try
        {
            stringbuilder.append("&ad_id=").append(adbase.id).append("&ad_price=").append(adbase.price).append("&cost_per=").append(adbase.costPer).append("&t=0");
            String encode = Encryptor.encrypt(stringbuilder.toString());
            new UrlRequestThread(UyunConstants.openUrl + "url=" + encode).start();
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }
}
