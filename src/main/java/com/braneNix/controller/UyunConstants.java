/*
 * Holds the SDK's shared constants: the lock that serialises ad requests, server endpoint
 * prefixes, request type codes, time spans and animation codes. Every value is set in the static
 * initializer, and every field except the lock is non-final, so other code can reassign them.
 */
package com.braneNix.controller;

public class UyunConstants {
    public UyunConstants() {
    }

    /**
     * DataRequestThread holds this around each server request; being final, the lock object is the
     * same for every caller.
     */
    public static final Object getDataMutex = new Object();
    public static String UYUN;
    public static String UYUN_TYPE;
    public static String UYUN_SLOTID;
    public static String UYUN_CLIENTID;
    private static String adPageUrl;
    protected static String loadUrl;
    protected static String showUrl;
    protected static String trackUrl;
    protected static String deepLinkUrl;
    private static String clickUrl;
    protected static String openUrl;
    protected static String redirectUrl;
    protected static String downloadUrl;
    protected static String downloadDoneUrl;
    public static String APPKEY;
    public static String SEND;
    public static String SUCCESS;
    public static String URL;
    private static String stateKeyPrefix;
    private static String cacheKeyPrefix;
    private static String lastTypeKey;
    private static String endMillisKey;
    public static long TIME_ONE_HOUR;
    public static long TIME_HALF_HOUR;
    public static long TIME_QUARTER;
    public static int UYUN_AD;
    public static int UYUN_ENTER;
    public static int ANIM_UP;
    public static int ANIM_DOWN;
    public static int ANIM_NONE;
    public static int AnimationType;

    static {
        UYUN = "AdSdk";
        UYUN_TYPE = "UyunType";
        UYUN_SLOTID = "UyunSlotid";
        UYUN_CLIENTID = "UyunClientid";
        // Endpoints end in "?" so callers append query parameters directly, as requestFromServer
        // does with loadUrl and "request_type=".
        adPageUrl = "http://www.adserver.example/a/p?";
        loadUrl = "http://www.adserver.example/a/l?";
        showUrl = "http://www.adserver.example/a/b?";
        trackUrl = "http://www.adserver.example/a/t?";
        deepLinkUrl = "http://www.adserver.example/a/dl?";
        clickUrl = "http://www.adserver.example/a/cl?";
        openUrl = "http://www.adserver.example/a/op?";
        // This URL already carries a query, so buildAdUrl adds its param with "&".
        redirectUrl = "http://www.adserver.example/r/t?url=bWVkaWFfaWQ9MTAwMTcmYWRob2xkZXJfaWQ9NzY4MDNlYzFkMWRmYWE0NyZhZGhvbGRlcl9pZHg9MCZzdHlsZV9pZD0wJmNyZWF0aXZlX2lkPTU5NyZwcmljZT0wLjImY29zdF9wZXI9MCZjbGlja191cmw9aHR0cDovL3d3dy51eXVuYWQuY29tL3Q/Yz05OTk5JnM9OTk5OQ==";
        downloadUrl = "http://www.adserver.example/a/dy?";
        downloadDoneUrl = "http://www.adserver.example/a/dn?";
        APPKEY = "";
        SEND = "send";
        SUCCESS = "success";
        URL = "uyun_url";
        stateKeyPrefix = "uyun_state_";
        cacheKeyPrefix = "uyun_cache_";
        lastTypeKey = "last_type";
        endMillisKey = "end_millis";
        // Values are milliseconds: 3600000 is 60 times 60 times 1000, and the other two are a half
        // and a quarter of it.
        TIME_ONE_HOUR = 3600000L;
        TIME_HALF_HOUR = 1800000L;
        TIME_QUARTER = 900000L;
        // These codes index UyunAdManager.lastRequestTimes, which has six slots, so request type
        // codes must stay between 0 and 5.
        UYUN_AD = 0;
        UYUN_ENTER = 3;
        ANIM_UP = 1;
        ANIM_DOWN = 2;
        ANIM_NONE = 0;
        // The animation type starts as ANIM_UP and, being non-final, can be reassigned.
        AnimationType = ANIM_UP;
    }
}
