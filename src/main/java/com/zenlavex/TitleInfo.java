/*
 * Plain holder for one title with its province, city, address and mode.
 */
package com.zenlavex;

public class TitleInfo {
	public String mStrProvince;
	public String mStrCity;
	public String mStrTitle;
	public String mStrUrl;
	public int mPlayMode;
}
