package com.baidu;

/**
 * 缓存文件类型
 * 1. BG
 * 2. PHONE
 * 3. CLICK
 * 4. PHONE2
 * 5. CLICK2
 * 6. DOWNLOAD
 * 7. DOWNLOAD2
 * 8. CORNER
 */
enum AssetType {
    /**
     * 背景
     */
    BG,
    /**
     * 电话图标
     */
    PHONE,
    /**
     * 点击图标
     */
    CLICK,
    /**
     * 电话图标2
     */
    PHONE2,
    /**
     * 点击图标2
     */
    CLICK2,
    /**
     * 下载图标
     */
    DOWNLOAD,
    /**
     * 下载图标2
     */
    DOWNLOAD2,
    /**
     * 角标
     */
    CORNER;
}
