package com.zenlavex;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Fetches server lists and camera pages.
 */
public class httputility {
	private static httputility instance = null;
	private static final Pattern STREAM_URL = Pattern.compile("[\"']((?:rtsp|rtmp|mms)[a-z]*://[^\"']+)[\"']");

	public static httputility Instance() {
		if (instance == null)
			instance = new httputility();
		return instance;
	}

	private static String readAll(InputStream input) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buff = new byte[4096];
		int n;
		while ((n = input.read(buff)) > 0)
			out.write(buff, 0, n);
		// Decoded as UTF-8 whatever charset the server declares.
		return out.toString("UTF-8");
	}

	/** The body of a GET, or null when the server can't be reached or doesn't answer 200. */
	public String getHttpRes(String url, boolean flag) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			// 10 s to connect and 20 s for each read; a slow body can take longer in total.
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(20000);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
				return null;
			return readAll(conn.getInputStream());
		} catch (IOException e) {
			// Every failure is just null; callers can't tell a timeout from a bad URL.
			return null;
		} finally {
			if (conn != null)
				conn.disconnect();
		}
	}

	/** The whole response, headers included, of a GET sent over a plain socket. */
	public String getHttpResOverTcpSocket(String url) throws IOException {
		URL u = new URL(url);
		// Port -1 means none in the URL, so the scheme's default applies, e.g. 80 for http.
		Socket socket = new Socket(u.getHost(), u.getPort() < 0 ? u.getDefaultPort() : u.getPort());
		try {
			socket.setSoTimeout(20000);
			OutputStream out = socket.getOutputStream();
			// HTTP/1.0 has the server close the connection after replying, so reading to the end
			// finishes.
			out.write(("GET " + u.getFile() + " HTTP/1.0\r\nHost: " + u.getHost() + "\r\n\r\n").getBytes("UTF-8"));
			out.flush();
			return readAll(socket.getInputStream());
		} finally {
			socket.close();
		}
	}

	/** The first quoted stream address of the page goes to hd, the second to ld; one fills both. */
	public void getVideoSrcFromUrl(String url, StringBuffer hd, StringBuffer ld) {
		String page = getHttpRes(url, true);
		if (page == null)
			return;
		Matcher m = STREAM_URL.matcher(page);
		if (m.find()) {
			hd.append(m.group(1));
			// Earlier contents of the buffers are kept; addresses are appended after them.
			ld.append(m.find() ? m.group(1) : hd.toString());
		}
	}
}
