/*
 * One scraped entry: main rtsp address, its paired address, and title.
 */
package com.zenlavex;

public class VideoInfo {
	String rtspUrl;
	String quality;
	String title;
}
