/*
 * Plain holder for one camera video entry: type, title, several URLs, location, picture,
 * timestamps and play counters; getCity fills only title, type and URL, leaving other fields at
 * defaults.
 */
package com.zenlavex;

public class videodata {
		public String mStrVideoType  = null;
		public String mStrTitle      = null;
		public String mStrUrl		 = null;
		public String mStrHDUrl 	 = null;
		public String mStrLDUrl		 = null;
		public String mStrCity		 = null;
    	public String mStrProvince   = null;
    	public String mStrPicUrl     = null;
    	public long mLastUpdateTime  = 0;
    	public long mLastReflashTime = 0;
    	public long mLastOkTime      = 0;
    	public int mPlayOkTime     = 0;
    	public int mPlayTimes      = 0;
    	public int mPlayMode  	   = 0;
    	public String mStrUrl2		 = null;
}
