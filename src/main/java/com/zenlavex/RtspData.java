package com.zenlavex;

import android.app.Activity;
import android.content.ContentValues;
import android.content.res.AssetManager;
import android.database.Cursor;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class RtspData {
	/**
	 * Maps the province plus allType text (e.g. "A Name" with true gives "A Nametrue") to the city
	 * list getCityOfProvinc built; only that method reads or fills it, and nothing in this class
	 * removes entries.
	 */
	private HashMap cityCache = new HashMap();
	private static RtspData instance = null;
	/**
	 * Creates the shared instance on the first call; every later call returns the same object, so
	 * cityCache outlives individual activities.
	 */
	public static RtspData Instance() {
		if (instance == null) {
			instance = new RtspData();
		}
		return instance;
	}
	// Drops the leading non-GB2312 part of a name, keeping one character before the first GB2312 one
	private String trimToChinese(String title) {
		// start trails one behind the first matching index: for two non-matching characters
		// followed by a matching one at index 2, start ends at 1 and the result keeps the second
		// character.
		int offset = 0;
		int start = 0;
		for (;offset < title.length();offset++) {
			char curChar = title.charAt(offset);
			if (isGB2312(curChar)) {
				break;
			}
			start = offset;
		}
		
		// If the first character already matches, start stays 0 and the name is unchanged; if none
		// match, start reaches length - 1, this test fails, and the name is also unchanged.
		if (start < title.length() - 1) {
			title = title.substring(start) ;
		}
		
		return title;
	}
	/**
	 * Encodes the character with the platform default charset, since getBytes gets no charset
	 * argument, and accepts it only when that yields exactly two bytes with the first in 129..254
	 * and the second in 64..254; encodings of any other length return false.
	 */
	public boolean isGB2312(char c) {
        String text = "" + c;
        byte[] b = text.getBytes();
        if (b.length == 2) {
            // Masking with 0xff turns the signed bytes into values 0..255 so the range tests work.
            int[] tmp = new int[] { b[0] & 0xff, b[1] & 0xff };
            if (tmp[0] >= 129 && tmp[0] <= 254 && tmp[1] >= 64 && tmp[1] <= 254)
                return true;
        }
        return false;
    }
	// Text of the first child element with the given tag, with surrounding whitespace cut off
	private static String getTrimmedElementText(String tag, Element e) {
		// Returns "" rather than null when the tag is absent or its first match has no child node;
		// only the first child node's value is read.
		String text = "";
		NodeList nl = e.getElementsByTagName(tag);

		if (nl != null && nl.getLength() > 0) {
			Element item = (Element) nl.item(0);
			if (item != null && item.getFirstChild() != null) {
				text = item.getFirstChild().getNodeValue();
				
				// offset ends at the first character that is not a space, tab, CR or LF.
				int offset = 0;
				for (;offset < text.length();offset++) {
					char curChar = text.charAt(offset);
					if (curChar != ' ' && curChar != '\t' && curChar != '\r' && curChar != '\n') {
						break;
					}
				}
				int end = text.length();
				// Scans backwards but stops before reaching offset, moving end left over each
				// trailing whitespace character: for "  ab \n" offset is 2, end goes from 6 to 5
				// to 4, and the result is "ab".
				for (int i = 1;i < text.length() -offset;i++) {
					char curChar = text.charAt(text.length() - i );
					if (curChar == ' ' || curChar == '\t' || curChar == '\r' || curChar == '\n') {
						end = text.length() - i;
						continue;
					}
					break;
				}
				
				// For text that is only whitespace, offset equals the length, neither branch
				// applies, and the whitespace comes back unchanged.
				if (end > offset) {
					text = text.substring(offset, end) ;
				}
				else if (offset > 0 && offset < text.length() - 1) {
					text = text.substring(offset) ;
				}
			}
		}

		return text;
	}

	/**
	 * Only non-null arguments become columns, so on update a null leaves that column as stored;
	 * with setUpdateTime the current time is stored in whole seconds, e.g. 5,500 ms becomes 5.
	 */
	public void Insert(Activity a, String strProvinc, String strCity, String strTitle, String strUrl, String strCityType, boolean  setUpdateTime) {
		ContentValues values = new ContentValues();
		if (strCity != null) {
			values.put("city", strCity);
		}
		if (strProvinc != null) {
			values.put("province",strProvinc);
		}
		if (strTitle != null) {
			values.put("title", strTitle);
		}
		if (strUrl != null) {
			values.put("url", strUrl);
		}
		if (strCityType != null) {
			values.put("citytype", strCityType);
		}
		if (setUpdateTime) {
			long time = System.currentTimeMillis()/1000;
			values.put("updatetime", time);
		}

		UpdateOrInsert(a, values);

	}
	/**
	 * Same null-skipping as Insert, adding the hdurl and ldurl columns but never writing
	 * updatetime.
	 */
	public void InsertOrUpdate(Activity a, String strProvinc, String strCity, String strTitle, String strUrl, String strHDUrl, String strLDUrl, String strCityType) {
		ContentValues values = new ContentValues();
		
		if (strCity != null) {
			values.put("city", strCity);
		}
		if (strProvinc != null) {
			values.put("province",strProvinc);
		}
		if (strTitle != null) {
			values.put("title", strTitle);
		}
		if (strUrl != null) {
			values.put("url", strUrl);
		}
		if (strHDUrl != null) {
			values.put("hdurl", strHDUrl);
		}
		if (strLDUrl != null) {
			values.put("ldurl", strLDUrl);
		}
		if (strCityType != null) {
			values.put("citytype", strCityType);
		}
		
		
		UpdateOrInsert(a, values);

	}
	/**
	 * Inserts straight through the resolver, without the lookup on province, city and title that
	 * UpdateOrInsert makes first.
	 */
	public void FirstInsert(Activity a, String strProvinc, String strCity, String strTitle, String strUrl, String strHDUrl, String strLDUrl, String strCityType) {
		ContentValues values = new ContentValues();
		
		if (strCity != null) {
			values.put("city", strCity);
		}
		if (strProvinc != null) {
			values.put("province",strProvinc);
		}
		if (strTitle != null) {
			values.put("title", strTitle);
		}
		if (strUrl != null) {
			values.put("url", strUrl);
		}
		if (strHDUrl != null) {
			values.put("hdurl", strHDUrl);
		}
		if (strLDUrl != null) {
			values.put("ldurl", strLDUrl);
		}
		if (strCityType != null) {
			values.put("citytype", strCityType);
		}
		
		
		a.getContentResolver().insert(wxcsProvider.CONTENT_URI, values);
	}
	/**
	 * Unlike the overload above, every argument is put, so a null argument is stored as an
	 * explicit null value.
	 */
	public void FirstInsert(Activity a, String strProvinc, String strCity, String strTitle, String strUrl, String strCityType) {
		ContentValues values = new ContentValues();
		values.put("city", strCity);
		values.put("province",strProvinc);
		values.put("title", strTitle);
		values.put("url", strUrl);
		values.put("citytype", strCityType);
			
		a.getContentResolver().insert(wxcsProvider.CONTENT_URI, values);
	}
	/**
	 * Passes no selection, so the request covers every row under CONTENT_URI.
	 */
	public void DeleteAll(Activity a) {
		a.getContentResolver().delete(wxcsProvider.CONTENT_URI, null, null);
	}
	/**
	 * Puts all five arguments, nulls included, then goes through UpdateOrInsert's lookup on
	 * province, city and title.
	 */
	public void Insert(Activity a, String strProvinc, String strCity, String strTitle, String strUrl, String strCityType) {
		ContentValues values = new ContentValues();
		values.put("city", strCity);
		values.put("province",strProvinc);
		values.put("title", strTitle);
		values.put("url", strUrl);
		values.put("citytype", strCityType);
			
		UpdateOrInsert(a, values);

	}
	/**
	 * Returns without writing when the record or any of its three key fields is null; optional
	 * fields are put only when set.
	 */
	public void UpdateOrInsert(Activity a, videodata videoData) {
		if (videoData == null || videoData.mStrProvince == null || videoData.mStrCity == null || videoData.mStrTitle == null) {
			return;
		}
		ContentValues values = new ContentValues();

		if (videoData.mStrUrl != null) {
			values.put("url",  videoData.mStrUrl);
		}
		if (videoData.mStrCity != null) {
			values.put("city", videoData.mStrCity);
		}
		if (videoData.mStrProvince != null) {
			values.put("province", videoData.mStrProvince);
		}
		if (videoData.mStrHDUrl != null) {
			values.put("hdurl", videoData.mStrHDUrl);
		}
		if (videoData.mStrLDUrl != null) {
			values.put("ldurl", videoData.mStrLDUrl);
		}
		if (videoData.mStrVideoType != null) {
			values.put("citytype", videoData.mStrVideoType);
		}
		if (videoData.mStrPicUrl != null) {
			values.put("picurl", videoData.mStrPicUrl);
		}
		// Numeric fields equal to 0 are left out, so on update they keep their stored values.
		if (videoData.mLastOkTime != 0) {
			values.put("lastoktime", videoData.mLastOkTime);
		}
		if (videoData.mLastReflashTime != 0) {
			values.put("reflashtime", videoData.mLastReflashTime);
		}
		// updatetime is compared with 1, not 0, so a zero value is written and only the value 1 is
		// left out.
		if (videoData.mLastUpdateTime != 1) {
			values.put("updatetime", videoData.mLastUpdateTime);
		}
		if (videoData.mPlayOkTime != 0) {
			values.put("playoktimes", videoData.mPlayOkTime);
		}
		if (videoData.mPlayTimes != 0) {
			values.put("playtimes", videoData.mPlayTimes);
		}
		if (videoData.mPlayMode != 0) {
			values.put("playokmode", videoData.mPlayMode);
		}
		if (videoData.mStrUrl2 != null) {
			values.put("url2", videoData.mStrUrl2);
		}
		if (videoData.mStrTitle != null) {
			values.put("title", videoData.mStrTitle);
		}
		
		UpdateOrInsert(a, values);
		
		return;
	}
	public void UpdateOrInsert(Activity a, ContentValues values) {
		Cursor c = null;
		
		// Falls back to the activity held in wxcs.s_MainActivity; with neither available the call
		// does nothing.
		if (a == null){
			a = wxcs.s_MainActivity;
		}
		if (a == null){
			return;
		}
		String strProvince = values.getAsString("province");
		String strCity = values.getAsString("city");
		String strTitle = values.getAsString("title");
		
		try{
			// The inner parentheses are unbalanced on their own and form valid SQL only when the
			// whole string is wrapped in one outer pair, giving (province =?) AND (city =?) AND
			// (title =?).
			c = a.getContentResolver().query(wxcsProvider.CONTENT_URI, wxcsProvider.ALLCOLUMN, "province =?) AND (city =?) AND (title =? ",new String[]{ strProvince, strCity, strTitle}, null);
			// Any matching row chooses update; an empty or null cursor chooses insert.
			if (c != null && c.moveToFirst()) {
				a.getContentResolver().update(wxcsProvider.CONTENT_URI, values, null, null);
				utility.Log("", "UpdateOrInsert: update" );
			}
			else {
				utility.Log("", "UpdateOrInsert: insert" );
				a.getContentResolver().insert(wxcsProvider.CONTENT_URI, values);
			}
		}
		catch (Exception e) {
			
		}
		finally {
			// The cursor is closed in finally; exceptions from the query, update or insert are
			// dropped without logging.
			if (c != null) {
				c.close();
			}
		}
		return;
	}
	/**
	 * Writes playokmode together with the three key fields through an update only, so no row is
	 * created when none exists.
	 */
	public void UpdateBookMark(Activity a, String strProvince, String strCity, String strTitle, int playMode) {
		if (a == null){
			a = wxcs.s_MainActivity;
		}
		if (a == null){
			return;
		}
		
		ContentValues values = new ContentValues();
		values.put("province", strProvince);
		values.put("city", strCity);
		values.put("title", strTitle);
		values.put("playokmode", playMode);
		utility.Log("", "UpdateBookMark " + strProvince + "  " + strCity + " " + strTitle +  " " + playMode);
		a.getContentResolver().update(wxcsProvider.CONTENT_URI, values, null, null);
	}
	/**
	 * Returns null when any key argument is null, no row matches or the query throws; rows with
	 * citytype "2" or "3", the kinds readXML stores per city rather than per video, are excluded.
	 */
	public videodata getVideoData(Activity a, String strProvinc, String strCity, String strTitle) {
		videodata mVideoData = null;

		if (strProvinc == null || strCity == null || strTitle == null) {
		}
		else {
			Cursor c = null;
			try {
				c = a.getContentResolver().query(wxcsProvider.CONTENT_URI, wxcsProvider.ALLCOLUMN, "citytype != ?) AND (citytype != ?) AND (province =?) AND (city =?) AND (title =? ",new String[]{ "3","2", strProvinc, strCity, strTitle}, null);
				
				// On a fresh cursor moveToNext moves to the first row, so only the first match is
				// read.
				if (c != null && c.moveToNext()) {
					mVideoData = getVideodata(c);
				}
			}
			catch (Exception e) {
				
			}
			finally {
				if (c != null) {
					c.close();
				}
			}
		}

		return mVideoData;
	}
	/**
	 * Appending LIMIT 1 to the sort order returns at most the one row with the highest playokmode,
	 * so the loop assigns at most once and null means no match or a failed query.
	 */
	public videodata getVideoByTitle(Activity a, String strTitle) {
		videodata mVideoData = null;
		
		Cursor c = null;
		try {
			String[] selectionArgs = new String[1];
			selectionArgs[0] = strTitle;
			c = a.getContentResolver().query(wxcsProvider.CONTENT_URI, wxcsProvider.ALLCOLUMN, "title = ?", selectionArgs, "playokmode desc LIMIT 1");
			
			while (c != null && c.moveToNext()) {
				mVideoData = getVideodata(c);
			}
		}
		catch (Exception e) {
			
		}
		finally {
			if (c != null) {
				c.close();
			}
		}
		
		return mVideoData;
	}
	/**
	 * Reads the row the cursor is on; its projection must include each of the fifteen columns read
	 * here, since getColumnIndex returns -1 for a missing one.
	 */
	public videodata getVideodata(Cursor cursor) {
		videodata mVideoData = new videodata();
		
		mVideoData.mStrUrl=cursor.getString(cursor.getColumnIndex("url"));
		mVideoData.mStrCity=cursor.getString(cursor.getColumnIndex("city"));
		mVideoData.mStrProvince=cursor.getString(cursor.getColumnIndex("province"));
		mVideoData.mStrHDUrl=cursor.getString(cursor.getColumnIndex("hdurl"));
		mVideoData.mStrLDUrl=cursor.getString(cursor.getColumnIndex("ldurl"));
		mVideoData.mStrVideoType=cursor.getString(cursor.getColumnIndex("citytype"));
		mVideoData.mStrPicUrl=cursor.getString(cursor.getColumnIndex("picurl"));
		mVideoData.mLastOkTime=cursor.getLong(cursor.getColumnIndex("lastoktime"));
		mVideoData.mLastReflashTime=cursor.getLong(cursor.getColumnIndex("reflashtime"));
		mVideoData.mLastUpdateTime=cursor.getLong(cursor.getColumnIndex("updatetime"));
		mVideoData.mPlayOkTime=cursor.getInt(cursor.getColumnIndex("playoktimes"));
		mVideoData.mPlayTimes=cursor.getInt(cursor.getColumnIndex("playtimes"));
		mVideoData.mPlayMode =cursor.getInt(cursor.getColumnIndex("playokmode"));
		mVideoData.mStrUrl2=cursor.getString(cursor.getColumnIndex("url2"));
		mVideoData.mStrTitle=cursor.getString(cursor.getColumnIndex("title"));

		return mVideoData;
	}
	/**
	 * Only citytype "3" is excluded here, while getVideoData also excludes "2"; returns the first
	 * match's url, or null.
	 */
	public String getUri(Activity a, String strProvinc, String strCity, String strTitle) {
		String strUri = null;
		Cursor c = null;

		try {
			c = a.getContentResolver().query(wxcsProvider.CONTENT_URI, new String[]{"url"}, "citytype != ?) AND (province =?) AND (city =?) AND (title =? ",new String[]{ "3", strProvinc, strCity, strTitle}, null);
			if (c != null && c.moveToNext()) {
				int url_idx = c.getColumnIndex("url");
				
				strUri = c.getString(url_idx);
			}
		}
		catch (Exception e) {
			
		}
		finally {
			if (c != null) {
				c.close();
			}
		}
		return strUri;
	}

	/**
	 * Returns up to 20 rows whose lastoktime is not 0, most recent first; a failing query gives an
	 * empty or partial list instead of an exception.
	 */
	public List getLastPlay(Activity a) {
		List result = new ArrayList();
		Cursor c = null;
		String[] columns = wxcsProvider.ALLCOLUMN;
		try {
			String[] selectionArgs = new String[1];
			selectionArgs[0] = "0";
			c = a.getContentResolver().query(wxcsProvider.CONTENT_URI, columns, "lastoktime != ?", selectionArgs, "lastoktime desc LIMIT 20");
			while (c != null && c.moveToNext()) {
				result.add(getVideodata(c));
			}
		}
		catch (Exception e) {
			
		}
		finally {
			if (c != null) {
				c.close();
			}
		}
		return result;
	}
	/**
	 * Returns up to 20 rows with a non-zero playokmode, highest first, in the same row shape as
	 * getLastPlay.
	 */
	public List getMyFavPlay(Activity a, int minPlayTimes) {
		List result = new ArrayList();
		Cursor c = null;
		String[] columns = wxcsProvider.ALLCOLUMN;
		try {
			String[] selectionArgs = null;
			c = a.getContentResolver().query(wxcsProvider.CONTENT_URI, columns, "playokmode != 0", selectionArgs, "playokmode desc LIMIT 20");
			while (c != null && c.moveToNext()) {
				result.add(getVideodata(c));
			}
		}
		catch (Exception e) {
			
		}
		finally {
			if (c != null) {
				c.close();
			}
		}
		return result;
	}
	/**
	 * Parses one channel XML stream into rows, or skips it when the version check shows it was
	 * already loaded; the stream is closed on the skip path and after a full pass.
	 */
	public void readXML(Activity a, InputStream inStream, String strFileName, boolean forceUpdate, String strVersion) {
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		// Do not resolve external entities; parsers that lack these features go on as before
		try {
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (ParserConfigurationException e) {
		}
		DocumentBuilder builder = null;

		try {
			builder = dbf.newDocumentBuilder();
			Document doc;

			doc = builder.parse(inStream);
			Element root = doc.getDocumentElement();
			// When no version is passed in, the root element's version attribute is used instead.
			if (strVersion == null || strVersion.length() <= 0) {
				strVersion = root.getAttribute("version");
			}
			// The stored version lives under the file name plus " version", e.g. "rtsp.xml
			// version", and defaults to "".
			String strFileVersion = utility.Instance().getPreferencesValue(a, strFileName + " version", "");
			
			
			// The file is skipped when the stored version ends with this one, unless forceUpdate
			// is set.
			if (forceUpdate == false && strFileVersion.endsWith(strVersion)) {
				inStream.close();
				return;
			}
		
			// Province and city names get their order attribute, or "W" when it is missing, plus a
			// space in front: order "A" and name "X" give "A X". These prefixed strings are the
			// province and city keys every query method uses.
			NodeList provinces = root.getElementsByTagName("province");
			for (int provinceId = 0; provinceId< provinces.getLength(); provinceId++) {
				Element province = (Element) provinces.item(provinceId);
				String strOrderProv = province.getAttribute("order");
				if (strOrderProv == null || strOrderProv.length() <= 0) {
					strOrderProv = "W";
				}
				String strProv = trimToChinese(province.getAttribute("name"));
				strProv = strOrderProv + " " + strProv;
				
				NodeList cities = province.getElementsByTagName("city");
				for (int index = 0; index < cities.getLength(); index++) {
					Element city = (Element) cities.item(index);
					String strOrder = city.getAttribute("order");
					if (strOrder == null || strOrder.length() <= 0) {
						strOrder = "W";
					}
					String strCity = trimToChinese(city.getAttribute("name"));
					strCity = strOrder + " " + strCity;
					
					String strCityType = city.getAttribute("type");
					// "::1;" in the XML stands for '&'
					if (strCityType.endsWith("2")) {
						String strUri = getTrimmedElementText("url", city);
						String strUri2 = getTrimmedElementText("url2", city);
						if (strUri2 != null) {
							strUri2 = strUri2.replaceAll("::1;", "\\&");
						}
						if (strUri != null) {
							strUri = strUri.replaceAll("::1;", "\\&");
						}
			
						ContentValues values = new ContentValues();
						values.put("citytype", "2");
						values.put("province",strProv);
						values.put("city", strCity);
						values.put("title", strUri);
						values.put("url", strUri);
						values.put("url2", strUri2);
							
						UpdateOrInsert(a, values);
							
						continue;
					}
					// A type ending in "3" also yields one row per city: the url element supplies
					// title and url, and url2 goes to url2.
					if (strCityType.endsWith("3")) {
						String strUri = getTrimmedElementText("url2", city);
						String strTitle = getTrimmedElementText("url", city);
						
						strUri = strUri.replaceAll("::1;", "\\&");
						strTitle = strTitle.replaceAll("::1;", "\\&");

			
						ContentValues values = new ContentValues();
						values.put("citytype", "3");
						values.put("province",strProv);
						values.put("city", strCity);
						values.put("title", strTitle);
						values.put("url", strTitle);
						values.put("url2", strUri);
							
						UpdateOrInsert(a, values);
						continue;
					}
					// Any other type yields one row per video child, titled by its name attribute;
					// names starting with '#' or '!' skip trimToChinese and keep their full text.
					NodeList videods = city.getElementsByTagName("video");
					for (int videoId = 0; videoId < videods.getLength(); videoId++) {
						Element videod = (Element) videods.item(videoId);
						String strTitle = videod.getAttribute("name");
						if (strTitle.indexOf('#') != 0 && strTitle.indexOf('!') != 0) {
							strTitle = trimToChinese(strTitle);
						}
						
			
						if (videod.getNodeType() == Node.ELEMENT_NODE) {
							String strUri = getTrimmedElementText("url", videod);
							String strUri2 = getTrimmedElementText("url2", videod);
							
							strUri = strUri.replaceAll("::1;", "\\&");
							strUri2 = strUri2.replaceAll("::1;", "\\&");
				
							ContentValues values = new ContentValues();
							values.put("citytype", strCityType);
							values.put("province",strProv);
							values.put("city", strCity);
							values.put("title", strTitle);
							values.put("url", strUri);
							// hdurl and ldurl are trimmed but written without the "::1;"
							// replacement.
							values.put("hdurl", getTrimmedElementText("hdurl", videod));
							values.put("ldurl", getTrimmedElementText("ldurl", videod));
							values.put("url2", strUri2);
							// An error for one video is printed and the loop moves on to the next.
							try {
								UpdateOrInsert(a, values);
							}
							catch (Exception e) {
								e.printStackTrace();
								
							}
						}

					}
				}
			}

			// The version is saved only after every province is processed; an earlier exception
			// jumps to the outer catch, leaves the old version stored, and the file is parsed
			// again on the next call.
			inStream.close();
			utility.Instance().SaveStringPreference(a, strFileName + " version", strVersion);

			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	/**
	 * Loads rtsp.xml, rtsp2.xml, rtsp3.xml and rtsp4.xml in that order, each with its own version
	 * check and no forced update.
	 */
	public void readXML(Activity a) {
		int nLastRead = utility.Instance().getIntPreferencesValue(a, "lastReadTime", 0);
		int now = (int) (System.currentTimeMillis()/1000);
		
		// Read the asset files at most once an hour
		if (now - nLastRead < 3600 && now - nLastRead > -3600) {
			return;
		}
		utility.Instance().SaveIntPreference(a, "lastReadTime", now);
			

		AssetManager assets = a.getAssets();

		InputStream rtsp = null, rtsp2 = null, rtsp3 = null;
		// An IOException while opening one asset stops every file after it.
		try {
			rtsp = assets.open("rtsp.xml");
			readXML(a, rtsp, "rtsp.xml", false, null);
			rtsp2 = assets.open("rtsp2.xml");
			readXML(a, rtsp2, "rtsp2.xml", false, null);
			rtsp3 = assets.open("rtsp3.xml");
			readXML(a, rtsp3, "rtsp3.xml", false, null);
			InputStream rtsp4 = assets.open("rtsp4.xml");
			readXML(a, rtsp4, "rtsp4.xml", false, null);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}
	/**
	 * Results are cached per province and allType for the life of this instance. Only non-empty
	 * lists are cached, so a province with no cities is queried again on every call.
	 */
	public List getCityOfProvinc(Activity a, String strProv, boolean allType) {
		Cursor c = null;
		List result;
		String whereString = "";
		
		// A hit returns the cached list object itself, so changes a caller makes to it show up in
		// later calls.
		if (cityCache.containsKey(strProv + allType)) {
			utility.Log("", "getCityOfProvinc return buff");
			return (List) cityCache.get(strProv + allType);
		}
		else {
			String[] columns = new String[]{"city"};
			String[] selectionArgs;
			if (allType) {
				selectionArgs = new String[1];
				selectionArgs[0] = strProv;
				// The selection closes the WHERE clause early and appends GROUP BY city, giving
				// one row per distinct city once wrapped in an outer pair of parentheses.
				whereString =  "province =?) GROUP BY  (city";
			}
			else {
				// Without allType, cities stored with citytype "2" or "3" are left out.
				selectionArgs = new String[3];
				selectionArgs[0] = "3";
				selectionArgs[1] = "2";
				selectionArgs[2] = strProv;
				whereString = "citytype != ?) AND (citytype != ?) AND (province =?) GROUP BY  (city";
			}
			result = new ArrayList();
	
			try {
				c = a.getContentResolver().query(wxcsProvider.CONTENT_URI, columns, whereString, selectionArgs, null);
				while (c != null && c.moveToNext()) {
					String strCity = c.getString(c.getColumnIndex("city"));
					result.add(strCity);
				}
			}
			catch (Exception e) {
				
			}
			finally {
				if (c != null) {
					c.close();
				}
			}
			if (result.size() > 0) {
				cityCache.put(strProv + allType, result);
			}
		}
		
		return result;
	}
	/**
	 * Returns every title in the city whatever its citytype, in the order the provider gives; the
	 * list is empty when nothing matches or the query fails.
	 */
	public List getTitleOfCity(Activity a, String strProvinc, String strCity) {
		Cursor c = null;
		
		List result;
		result = new ArrayList();

		try {
			c = a.getContentResolver().query(wxcsProvider.CONTENT_URI, new String[]{"title"}, "province = ?) AND (city =?",new String[]{strProvinc, strCity}, null);
			
			while (c != null && c.moveToNext()) {
				String strCurTitle = c.getString(c.getColumnIndex("title"));
				result.add(strCurTitle);
			}
		}
		catch (Exception e) {
			
		}
		finally {
			if (c != null) {
				c.close();
			}
		}

		return result;
	}
	/**
	 * Same lookup as getTitleOfCity, but each row becomes a TitleInfo holding title, url and
	 * playokmode.
	 */
	public List getTitleInfoOfCity(Activity a, String strProvinc, String strCity) {
		Cursor c = null;
		
		List result;
		result = new ArrayList();
		
		try {
			c = a.getContentResolver().query(wxcsProvider.CONTENT_URI, new String[]{"title", "url", "playokmode"}, "province = ?) AND (city =?",new String[]{strProvinc, strCity}, null);
			
			while (c != null && c.moveToNext()) {
				TitleInfo item = new TitleInfo();
				item.mStrTitle = c.getString(c.getColumnIndex("title"));
				item.mStrUrl = c.getString(c.getColumnIndex("url"));
				item.mPlayMode = c.getInt(c.getColumnIndex("playokmode"));
				result.add(item);
			}
		}
		catch (Exception e) {
			
		}
		finally {
			if (c != null) {
				c.close();
			}
		}
		return result;
	}

	public List getProvincs(Activity a) {
		Cursor c = null;
		String[] columns = {"province"};
		List sources = new ArrayList();
		try {
			// "0=0" matches every row, and the GROUP BY appended through the selection gives one
			// entry per distinct prefixed province name.
			c = a.getContentResolver().query(wxcsProvider.CONTENT_URI, columns, "0=0) GROUP BY  (province", null, null);
			while (c != null && c.moveToNext()) {
				String title = c.getString(c.getColumnIndex("province"));
				sources.add(title);
			}
		}
		catch (Exception e) {
			
		}
		finally {
			if (c != null) {
				c.close();
			}
		}

		
		return sources;
	}
	

}
