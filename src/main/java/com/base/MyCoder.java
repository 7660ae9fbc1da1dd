/*
 * Loads the native library "http" on class load and uses its native Encode to make and check a
 * device-bound key. getKey saves the device ID, the current time in seconds and a month count in
 * preferences, with the encoded string of the three. isKeyValid rebuilds that string and compares
 * it with the saved key before checking the time window. getFreeTime returns the seconds left in
 * that window.
 */
package com.base;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.zenlavex.utility;

public class MyCoder {
	private static MyCoder sInstance = null;

	static {
		// Runs once at class initialization, and if the library cannot be loaded, the class cannot
		// be used.
		System.loadLibrary("http");
		utility.Log("","System.loadLibrary(http)");
	}

	native String Encode(String str);

	/**
	 * Created on first call and reused after that.
	 */
	static public MyCoder instance() {
		if (sInstance == null) {
			sInstance = new MyCoder();
		}
		return sInstance;
	}

	public boolean isWapsValid() {
		return false;
	}

	/*
	 * 获取设备ID
	 */
	static public String getDeviceID(Activity activity) {
		if (activity == null)
			return "";
		TelephonyManager telephonyManager = (TelephonyManager) activity
				.getSystemService(Context.TELEPHONY_SERVICE);
		String imsi = null;
		if (telephonyManager != null) {
			imsi = telephonyManager.getSubscriberId();
		}

		String strDeviceID = null;
		TelephonyManager tm = (TelephonyManager) activity
				.getSystemService(Context.TELEPHONY_SERVICE);
		String imei = tm.getDeviceId();
		String sim = tm.getSimSerialNumber();
		String imsi2 = tm.getSubscriberId();
		// Preference order is subscriber ID, then SIM serial, then subscriber ID read again, each
		// only if at least 10 characters long. After that the device ID is used, which may be
		// null.
		if (imsi != null && imsi.length() >= 10)
			strDeviceID = imsi;
		else if (sim != null && sim.length() >= 10)
			strDeviceID = sim;
		else if (imsi2 != null && imsi2.length() >= 10)
			strDeviceID = imsi2;
		else
			strDeviceID = imei;
		return strDeviceID;
	}

	/*
	 * 获取key的剩余秒数,不大于0表示key无效
	 */
	public int getFreeTime(Activity activity) {
		int lastTime = utility.Instance().getIntPreferencesValue(activity,
				"keytime", 0);
		int months = utility.Instance().getIntPreferencesValue(activity,
				"keymonths", 0);

		int now = (int) (System.currentTimeMillis() / 1000);
		// Months are counted as 30 days. For example, months=1 and a key saved 86400 seconds ago
		// gives 2592000-86400=2505600. With no key saved, months is 0, so the result is at most 0.
		return months * 30 * 24 * 3600 - (now - lastTime);
	}

	/*
	 * 获取key months为时间月数
	 */
	public int getKey(Activity activity, int months) {
		String imei = getDeviceID(activity);
		int now = (int) (System.currentTimeMillis() / 1000);
		utility.Instance().SaveStringPreference(activity, "keyimei", imei);
		utility.Instance().SaveIntPreference(activity, "keytime", now);
		utility.Instance().SaveIntPreference(activity, "keymonths", months);

		// The stored time and months are part of the encoded string, so editing either one makes
		// the key stop matching.
		String str = "wxcskey" + imei + now + months;

		String strkey = Encode(str);
		utility.Instance().SaveStringPreference(activity, "keyvalue", strkey);
		return 0;
	}

	/*
	 * 返回key是否有效
	 */
	public boolean isKeyValid(Activity activity) {
		boolean bValid = false;
		if (activity != null) {
			String pastImei = getDeviceID(activity);
			System.currentTimeMillis();
			String imei = utility.Instance().getPreferencesValue(activity,
					"keyimei", "");
			int lastTime = utility.Instance().getIntPreferencesValue(activity,
					"keytime", 0);
			int months = utility.Instance().getIntPreferencesValue(activity,
					"keymonths", 0);
			String key = utility.Instance()
					.getPreferencesValue(activity, "keyvalue", "");
			utility.Log("","isKeyValid " + imei + " " + pastImei);
			// A different device ID, or a missing time or month count, makes the key invalid
			// before Encode is called.
			if (!imei.equals(pastImei) || lastTime == 0 || months == 0) {
				utility.Log("","isKeyValid " + imei + " "+ pastImei);
				return bValid;
			}

			String str = "wxcskey" + pastImei + lastTime + months;

			String strkey = Encode(str);

			if (!strkey.equals(key)) {
				utility.Log("","isKeyValid key mismatch");
				return bValid;
			}

			int nowTime = (int) (System.currentTimeMillis() / 1000);
			// For example, with months=2 the window is 5184000 seconds. Math.abs also accepts a
			// clock that has moved back by less than the window.
			if (Math.abs(nowTime - lastTime) < months * 30 * 24 * 3600) {
				utility.Log("","isKeyValid ok");
				bValid = true;
			} else {
				utility.Log("","isKeyValid " + Math.abs(nowTime - lastTime));
			}
		}
		return bValid;
	}
}
