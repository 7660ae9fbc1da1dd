package com.baidu;

/**
 * 请求广告的回调
 */
interface RequestCallback {
    /**
     * 开始请求广告
     */
    void onStart();

    /**
     * 请求广告错误
     *
     * @param exception  异常，可能为null
     * @param failReason 失败原因
     */
    void onError(Exception exception, FailReason failReason);

    /**
     * 请求广告完成
     *
     * @param noAd 加载器当前是否没有广告
     */
    void onFinished(boolean noAd);
}
