/*
 * Orders files by last-modified time, oldest first; compare casts both arguments to File, so any
 * other type throws ClassCastException.
 */
package com.baidu;

import java.io.File;
import java.util.Comparator;

final class FileAgeComparator implements Comparator<Object> {

	private AdCache cache;

	FileAgeComparator(AdCache cache) {
		this.cache = cache;
	}

	public int compareByLastModified(File a, File b) {
		return Long.compare(a.lastModified(), b.lastModified());
	}

	@Override
	public int compare(Object lhs, Object rhs) {
		return compareByLastModified((File) lhs, (File) rhs);
	}
}
