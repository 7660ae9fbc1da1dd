/*
 * Stand-in for the native player library "myplayer" (MyNativePlayer), which can't be had: a
 * Robolectric shadow. A local file that can be read, or a stream whose host and port accept a TCP
 * connection, opens and "plays" on a clock; nothing is decoded or drawn. A recording copies the
 * source's bytes (a file's, or what the stream's server sends for its path) into the given file.
 * Other natives answer 0.
 */
package com.zenlavex.shadows;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.zennora.player.nativeplayer.MyNativePlayer")
public class ShadowMyNativePlayer {
	/** Nominal byte rate of a file, giving its duration in seconds. */
	static final int BYTES_PER_SECOND = 16000;
	static final int VIDEO_WIDTH = 352, VIDEO_HEIGHT = 288;

	private String source;
	private int state;
	private long fileSize = -1;
	private double position;
	private long resumedAt = -1;
	private Thread recorder;

	/**
	 * This empty body stands in for the class's own static initializer, so Robolectric runs
	 * nothing of the real class's static setup when the class loads.
	 */
	@Implementation
	protected static void __staticInitializer__() {
	}

	@Implementation
	protected int open(String path) {
		close();
		File file = new File(path);
		if (file.isFile() && file.canRead()) {
			fileSize = file.length();
		} else if (!reachable(path)) {
			state = -1;
			return -1;
		}
		source = path;
		position = 0;
		state = 1;
		resumedAt = System.currentTimeMillis();
		return 0;
	}

	@Implementation
	protected int remodeOpen(String url, String keyUrl, int videoId) {
		return open(url);
	}

	/** Connects to a stream's host and port, RTSP's 554 when the address gives none. */
	private static void connect(Socket socket, URI uri) throws IOException {
		socket.connect(new InetSocketAddress(uri.getHost(), uri.getPort() < 0 ? 554 : uri.getPort()), 2000);
	}

	private static boolean reachable(String url) {
		try (Socket socket = new Socket()) {
			connect(socket, new URI(url));
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	@Implementation
	protected void close() {
		CancelRecord();
		position = getCurrentTime();
		state = 0;
		resumedAt = -1;
		fileSize = -1;
	}

	@Implementation
	protected int isPlaying() {
		return state;
	}

	@Implementation
	protected double getCurrentTime() {
		return resumedAt < 0 ? position : position + (System.currentTimeMillis() - resumedAt) / 1000.0;
	}

	@Implementation
	protected void pause() {
		position = getCurrentTime();
		resumedAt = -1;
	}

	@Implementation
	protected void resume() {
		if (state == 1 && resumedAt < 0)
			resumedAt = System.currentTimeMillis();
	}

	@Implementation
	protected int seek(double time) {
		position = time;
		if (resumedAt >= 0)
			resumedAt = System.currentTimeMillis();
		return 0;
	}

	@Implementation
	protected int getDuration() {
		return fileSize < 0 ? 0 : (int) (fileSize / BYTES_PER_SECOND);
	}

	@Implementation
	protected int isvideoend() {
		return fileSize >= 0 && getCurrentTime() > getDuration() ? 1 : 0;
	}

	@Implementation
	protected int GetVideoBuffSize() {
		return state == 1 && resumedAt >= 0 ? BYTES_PER_SECOND : 0;
	}

	@Implementation
	protected int getVideoWidth() {
		return VIDEO_WIDTH;
	}

	@Implementation
	protected int getVideoHeight() {
		return VIDEO_HEIGHT;
	}

	@Implementation
	protected int StartRecoder(String filename) {
		if (state != 1)
			return -1;
		CancelRecord();
		final File target = new File(filename);
		final String from = source;
		try {
			target.createNewFile();
		} catch (IOException e) {
			return -1;
		}
		recorder = new Thread() {
			@Override
			public void run() {
				try (OutputStream out = new FileOutputStream(target); Socket socket = new Socket()) {
					InputStream in;
					if (new File(from).isFile()) {
						in = new FileInputStream(from);
					} else {
						URI uri = new URI(from);
						connect(socket, uri);
						socket.getOutputStream().write(("GET " + uri.getRawPath() + " HTTP/1.0\r\n\r\n").getBytes("UTF-8"));
						in = socket.getInputStream();
					}
					byte[] buff = new byte[4096];
					int n;
					while (!isInterrupted() && (n = in.read(buff)) > 0) {
						out.write(buff, 0, n);
						out.flush();
					}
					in.close();
				} catch (Exception e) {
				}
			}
		};
		recorder.start();
		return 0;
	}

	@Implementation
	protected int CancelRecord() {
		if (recorder != null) {
			recorder.interrupt();
			try {
				recorder.join(2000);
			} catch (InterruptedException e) {
			}
			recorder = null;
		}
		return 0;
	}
}
