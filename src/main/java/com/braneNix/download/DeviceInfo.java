/*
 * Static helpers that gather device details and compress text. getCpuInfo reads the first
 * /proc/cpuinfo line, getImei falls back to the Wi-Fi MAC when no device ID is readable, and
 * getGpuInfo asks a GL surface for vendor and renderer. deflate and inflate convert between UTF-8
 * strings and zlib bytes. deflate writes its output length to the shared static compressedSize, so
 * that value reflects only the latest call.
 */
package com.braneNix.download;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.braneNix.controller.UyunConstants;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

import javax.microedition.khronos.opengles.GL10;

public class DeviceInfo
{

	private static String charset = "utf-8";
	/**
	 * Reset at the start of each deflate call and summed over its chunks, so it ends equal to the
	 * returned array's length.
	 */
	public static int compressedSize = 0;

	public static String getCpuInfo()
	{
		String path = "/proc/cpuinfo";
		String line = null;
		try
		{
			FileReader fr = new FileReader(path);
			try
			{
				BufferedReader reader = new BufferedReader(fr,
						1024);
				line = reader.readLine();
				reader.close();
				fr.close();
			}
			catch (IOException e)
			{
				Log.e("MobclickAgent", "Could not read from file " + path, e);
			}
		}
		catch (FileNotFoundException e)
		{
			Log.e("MobclickAgent", "Could not open file " + path, e);
		}
		if (line != null)
		{
			// Keeps the text after the first colon, e.g. "Processor : ARMv7" becomes "ARMv7" after
			// trimming; with no colon, indexOf gives -1 and the whole line is kept.
			int colon = line.indexOf(':');
			line = line.substring(colon + 1);
		}
		// Empty string when the file could not be opened or read, or had no lines.
		return line != null ? line.trim() : "";
	}

	public static String getImei(Context context)
	{

		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		if (tm == null)
		{
			Log.w(UyunConstants.UYUN, "No IMEI.");
		}
		String imei = "";
		try
		{
			// Without READ_PHONE_STATE the ID stays empty and the MAC fallback runs; a null
			// manager makes getDeviceId throw, which the catch turns into the same fallback.
			if (hasPermission(context,
					android.Manifest.permission.READ_PHONE_STATE))
			{
				imei = tm.getDeviceId();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			imei = "";
		}
		if (TextUtils.isEmpty(imei))
		{
			Log.w(UyunConstants.UYUN, "No IMEI.");
			// This can still be null, so callers must accept a null result.
			imei = getMacAddress(context);
			if (imei == null)
			{
				Log.w(UyunConstants.UYUN, "Failed to take mac as IMEI.");
				imei = null;
			}
		}
		return imei;
	}

	/**
	 * 解压缩
	 */
	public static String inflate(byte[] input, int size)
	{
		String result = null;
		try
		{
			Inflater decompress = new Inflater();
			decompress.setInput(input, 0, size);
			byte[] output = new byte[100];
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			int resultLength;
			// Drains output 100 bytes at a time until inflate returns 0, at stream end or when
			// more input is needed.
			while ((resultLength = decompress.inflate(output)) > 0)
				bos.write(output, 0, resultLength);
			decompress.end();
			try
			{
				result = new String(bos.toByteArray(), charset);
			}
			catch (UnsupportedEncodingException e)
			{
				e.printStackTrace();
			}
		}
		catch (DataFormatException e)
		{
			e.printStackTrace();
		}
		// Null when the data is not valid zlib.
		return result;

	}

	public static boolean hasPermission(Context context, String permission)
	{
		PackageManager pm = context.getPackageManager();
		if (pm.checkPermission(permission, context.getPackageName()) != PackageManager.PERMISSION_GRANTED)
		{
			return false;
		}
		return true;
	}

	/**
	 * 压缩 byte[] 消息
	 * 
	 * @throws UnsupportedEncodingException
	 */
	public static byte[] deflate(String source)
			throws UnsupportedEncodingException
	{
		compressedSize = 0;
		byte[] input = source.getBytes(charset);
		Deflater compresser = new Deflater();
		compresser.setInput(input);
		compresser.finish();
		byte[] buf = new byte[8192];
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		while (!compresser.finished())
		{
			int i = compresser.deflate(buf);
			bos.write(buf, 0, i);
			compressedSize += i;
		}
		compresser.end();
		return bos.toByteArray();
	}

	public static String[] getGpuInfo(GL10 glSurface)
	{
		String[] gpuInfo = null;
		try
		{
			gpuInfo = new String[2];
			String vendor = glSurface.glGetString(GL10.GL_VENDOR);
			String renderer = glSurface.glGetString(GL10.GL_RENDERER);
			gpuInfo[0] = vendor;
			gpuInfo[1] = renderer;
		}
		catch (Exception e)
		{
			Log.e("MobclickAgent", "Could not read gpu infor:", e);
			gpuInfo = new String[0];
		}
		return gpuInfo;
	}

	private static String getMacAddress(Context context)
	{
		String mac = null;
		try
		{
			WifiManager wifiManager = (WifiManager) context
					.getSystemService(Context.WIFI_SERVICE);
			// A missing Wi-Fi service or connection info throws here and is caught, giving null.
			WifiInfo winfo = wifiManager.getConnectionInfo();
			mac = winfo.getMacAddress();
		}
		catch (Exception e)
		{
			Log.i(UyunConstants.UYUN, "Could not read MAC, forget to include ACCESS_WIFI_STATE permission?",
					e);
			mac = null;
		}
		return mac;
	}

}
