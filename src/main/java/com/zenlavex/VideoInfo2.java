/*
 * Plain holder of string fields for one video entry, keeping the instance given to its
 * constructor.
 */
package com.zenlavex;

/** 视频条目信息 */
final class VideoInfo2 {

    VideoInfo2(cellcomHuNan instance) {
    	owner=instance;
    }

    public String mVurl;
    public String mGurl;
    public String mName;
    public String mVid;
    public String mAid;
    public String mCitysid;
	private cellcomHuNan owner;
	
	 
}
