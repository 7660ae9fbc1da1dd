package com.zenlavex;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Threadgpernet {
	/**
	 * Ten days in seconds: 10 × 24 × 3600 = 864000.
	 */
	private int expireSeconds = 10 * 24 * 3600;
	private static Threadgpernet instance = null;

	public static Threadgpernet Instance() {
		if (instance == null)
			instance = new Threadgpernet();
		return instance;
	}

	private static int findRtspUrl(String pageContent, int startIndex,
			StringBuffer out) {
		int index = -1;
		out.setLength(0);

		int rtspUrlIndex = pageContent.indexOf("rtsp://", startIndex);
		if (rtspUrlIndex >= 0) {
			int endIndex = pageContent.indexOf("'", rtspUrlIndex + 7);
			int endIndex1 = pageContent.indexOf("\"", rtspUrlIndex + 7);
			if (endIndex < 0 || endIndex > endIndex1 && endIndex1 > 0)
				endIndex = endIndex1;
			if (endIndex >= 0) {
				String url = pageContent.substring(rtspUrlIndex,
						endIndex);
				out.append(url);
				index = endIndex;
			}
		}
		return index;
	}

	private static int findNextTagText(String pageContent, int startIndex,
			StringBuffer out) {
		int index = -1;
		out.setLength(0);
		int startIndex1 = pageContent.indexOf(">", startIndex);
		if (startIndex1 >= 0) {
			int endIndex1 = pageContent.indexOf("<", startIndex1 + 1);
			if (endIndex1 >= 0) {
				String str = pageContent.substring(startIndex1 + 1,
						endIndex1);
				out.append(str);
				index = endIndex1;
			}
		}
		return index;
	}

	// Collects rtsp links and their titles from the page at url.
	private static int parseVideoList(String url, List<VideoInfo> list) {
		// rc is never changed, so a scan returns 0; -1 means only that the page was not fetched or
		// was empty.
		int rc = 0;
		String text;
		list.clear();
		
		text = httputility.Instance().getHttpRes(url, true);
		if (text == null || text.length() <= 0)
			return -1;
		int indexOfText = 0;
		// Each pass reads a link and its title plus a look-ahead link and title; the two form one
		// entry unless row markup separates them.
		do{
			VideoInfo vi = new VideoInfo();
			StringBuffer out = new StringBuffer();
			String rtspUrl = null, rtspUrl1 = null;
			String title = null;
			int indexOfRtsp = findRtspUrl(text, indexOfText, out);
			rtspUrl = out.toString();
			if (indexOfRtsp < 0) {
				indexOfText = -1;
			} else {
				int indexOfTitle = findNextTagText(text, indexOfRtsp, out);
				title = out.toString();
				if (indexOfTitle < 0) {
					indexOfText = -1;
				} else {
					int indexOfText1 = findRtspUrl(text, indexOfTitle, out);
					rtspUrl1 = out.toString();
					if (indexOfText1 < 0) {
						vi.rtspUrl = rtspUrl;
						vi.title = title;
						indexOfText = -1;
					} else {
						int indexOfTitle1 = findNextTagText(text, indexOfText1, out);
						if (indexOfTitle1 < 0) {
							indexOfText = -1;
						} else {
							String midtext = text.substring(indexOfTitle, indexOfText1);
							// Row markup between the links keeps only the first and resumes after
							// its title.
							if (midtext.contains("<br/>") || midtext.contains("</tr>")
									|| midtext.contains("<tr>")) {
								vi.rtspUrl = rtspUrl;
								vi.title = title;
								indexOfText = indexOfTitle;
							} else {
								// If the first link contains 普 or the second 清, the first is the
								// main address; otherwise they swap.
								if (rtspUrl.contains("普") || rtspUrl1.contains("清")) {
									vi.rtspUrl = rtspUrl;
									vi.quality = rtspUrl1;
								} else {
									vi.rtspUrl = rtspUrl1;
									vi.quality = rtspUrl;
								}
								vi.title = title;

								String part = text.substring(indexOfText, indexOfTitle1);
								String titleNear = null;
								// An empty title makes the add check below drop this entry.
								if (part.contains("class=\"taste_title taste_offline\"")) {
									vi.title = "";
								} else {
									String seg = "class=\"taste_title taste_online\">";

									if (part.contains(seg)) {
										int i = part.indexOf(seg);
										int endj = part.indexOf("<", i + seg.length());

										if (i > 0 && endj > 0) {
											titleNear = part.substring(i + seg.length(), endj);
											// Removes every CR, LF, tab and space, not only edges.
											Pattern pattern = Pattern.compile("[\r\n\t ]");
											Matcher matcher = pattern.matcher(titleNear);
											titleNear = matcher.replaceAll("").trim();
											vi.title = titleNear;
										}
									} else {
										// i > 0 also rejects a missing <br/> (-1).
										seg = "<br/>";
										int i = part.indexOf(seg);
										int endj = part.indexOf("<", i + seg.length());
										if (i > 0 && endj > 0) {
											titleNear = part.substring(i + seg.length(), endj);
											Pattern pattern = Pattern.compile("[\r\n\t ]");
											Matcher matcher = pattern.matcher(titleNear);
											titleNear = matcher.replaceAll("").trim();
											vi.title = titleNear;
										}
									}
								}
								indexOfText = indexOfTitle1;
							}
						}
					}
				}
			}
			// A pass with no link ends the scan, keeping earlier entries.
			if(vi.quality == null && vi.rtspUrl == null)
				return rc;
			if(vi.title != null && !vi.title.equals(""))
				list.add(vi);
		}while(indexOfText >= 0);

		return rc;
	}

	public int InitVideo(Activity activity, String provence, String city,
			String url, String type, boolean first) {
		List<VideoInfo> videoInfoList = new ArrayList<VideoInfo>();

		// The return code is ignored; a failed fetch and a page without titled links both give -1
		// here.
		parseVideoList(url, videoInfoList);
		if(videoInfoList.size() > 0) {
			for (int i = 0; i < videoInfoList.size(); ++i) {
				VideoInfo vi = videoInfoList.get(i);
				if (first){
					RtspData.Instance().FirstInsert(activity, provence, city,
							vi.title, type, vi.quality, vi.rtspUrl, "20");
				}else{
					RtspData.Instance().InsertOrUpdate(activity, provence, city,
							vi.title, type, vi.quality, vi.rtspUrl, "20");
				}
			}
			return 0;
		} else {
			return -1;
		}
	}
}
