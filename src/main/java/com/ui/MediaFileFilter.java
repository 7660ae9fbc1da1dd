/*
 * Accepts only names ending in .m4a, .mp4 or .m4v; the match is case-sensitive, so .MP4 is
 * rejected.
 */
package com.ui;

import java.io.File;
import java.io.FilenameFilter;

final class MediaFileFilter implements FilenameFilter {
	@Override
	public final boolean accept(File dir, String filename) {
		return filename.endsWith(".m4a") || filename.endsWith(".mp4")
				|| filename.endsWith(".m4v");
	}
}
