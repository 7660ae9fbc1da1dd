/*
 * Gzip-compresses and decompresses data between files, streams and byte arrays. The path and file
 * forms open a FileInputStream and a FileOutputStream and delegate to the stream forms, which copy
 * in BUFFER-sized chunks. The byte-array forms wrap the data in in-memory streams. The
 * one-argument path and file forms delete the source file by default.
 */
package com.base;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public abstract class GZipUtils {
	public static final int BUFFER = 1024;
	public static final String EXT = ".gz";

	public static void compress(File file) throws IOException {
		compress(file, true);
	}

	public static void compress(File file, boolean delete) throws IOException {
		FileInputStream fis = new FileInputStream(file);
		String filePath = file.getPath();
		filePath = filePath + EXT;
		// Output goes beside the input with EXT appended, so a.txt becomes a.txt.gz, and any
		// existing file there is overwritten.
		FileOutputStream fos = new FileOutputStream(filePath);
		try {
			compress(fis, fos);
		} finally {
			fis.close();
			fos.flush();
			fos.close();
		}
		// Deletion happens only after the copy returns, because an IOException from the copy
		// propagates out of the finally block first and leaves the source in place.
		if (delete) {
			file.delete();
		}
	}

	public static void compress(InputStream is, OutputStream os)
			throws IOException {
		// Closing gos also closes os, so callers must not write to os afterwards, while is is left
		// open for the caller.
		GZIPOutputStream gos = new GZIPOutputStream(os);

		int count;
		byte[] data = new byte[BUFFER];
		while ((count = is.read(data, 0, BUFFER)) != -1) {
			gos.write(data, 0, count);
		}

		// finish writes the remaining compressed data and the gzip trailer.
		gos.finish();

		gos.flush();
		gos.close();
	}

	public static void compress(String path) throws IOException {
		compress(path, true);
	}

	public static void compress(String path, boolean delete) throws IOException {
		File file = new File(path);
		compress(file, delete);
	}

	public static byte[] compress(byte[] data) throws IOException {
		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();

		// 压缩
		compress(bais, baos);

		// The bytes are read after compress has closed baos, which still works because closing a
		// ByteArrayOutputStream has no effect.
		byte[] output = baos.toByteArray();

		baos.flush();
		baos.close();

		bais.close();

		return output;
	}

	public static void decompress(File file) throws IOException {
		decompress(file, true);
	}

	public static void decompress(File file, boolean delete) throws IOException {
		FileInputStream fis = new FileInputStream(file);
		String filePath = file.getPath();
		// Removes the ".gz" suffix only, e.g. x.gz.dir/a.gz becomes x.gz.dir/a.
		if (filePath.endsWith(EXT))
			filePath = filePath.substring(0, filePath.length() - EXT.length());
		FileOutputStream fos = new FileOutputStream(filePath);
		try {
			decompress(fis, fos);
		} finally {
			fis.close();
			fos.flush();
			fos.close();
		}

		if (delete) {
			file.delete();
		}
	}

	public static void decompress(InputStream is, OutputStream os)
			throws IOException {

		// The gzip header is read in this constructor, so input that is not gzip throws a
		// ZipException before any output is written.
		GZIPInputStream gis = new GZIPInputStream(is);

		int count;
		byte data[] = new byte[BUFFER];
		while ((count = gis.read(data, 0, BUFFER)) != -1) {
			os.write(data, 0, count);
		}

		// Closing gis also closes is, while os stays open, so the file form closes it and the
		// byte-array form reads its contents.
		gis.close();
	}

	public static void decompress(String path) throws IOException {
		decompress(path, true);
	}

	public static void decompress(String path, boolean delete)
			throws IOException {
		File file = new File(path);
		decompress(file, delete);
	}

	public static byte[] decompress(byte[] data) throws IOException {
		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();

		// 解压缩
		decompress(bais, baos);

		data = baos.toByteArray();

		baos.flush();
		baos.close();

		bais.close();

		return data;
	}
}
