/*
 * Maps each ad format to a numeric code and to the ad type used to show it: TEXT and APP both show
 * as text ads, IMAGE as an image ad. toString gives the lowercase constant name, and fromName
 * matches against it.
 */
package com.baidu;

/**
 * 广告格式
 */
enum AdFormat {
    /**
     * 文字广告
     */
    TEXT(1),
    /**
     * 图文广告
     */
    IMAGE(2),
    /**
     * 应用广告
     */
    APP(3);

    private int value;

    AdFormat(int value) {
        this.value = value;
    }

    public static AdFormat fromName(String name) {
        // The input is lowercased before comparing, so "Image" gives IMAGE, while an unknown name
        // such as "video" falls back to TEXT. A null name throws NullPointerException.
        return (TEXT.toString().equals(name.toLowerCase())) ? TEXT
                : (IMAGE.toString().equals(name.toLowerCase())) ? IMAGE
                : (APP.toString().equals(name.toLowerCase())) ? APP : TEXT;
    }

    public final int getValue() {
        return value;
    }

    /**
     * 根据广告格式，返回广告类型
     *
     * @return AdType
     */
    public final AdType getAdType() {
        // TEXT is also the result for any case the switch does not match.
        AdType type = AdType.TEXT;
        switch (this) {
            case TEXT:
            case APP:
                type = AdType.TEXT;
                break;
            case IMAGE:
                type = AdType.IMAGE;
                break;
        }
        return type;
    }

    public final String toString() {
        return super.toString().toLowerCase();
    }
}
