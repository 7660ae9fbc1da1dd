/*
 * Orders File objects by last-modified time for sorting file lists.
 */
package com.ui;

import java.io.File;
import java.util.Comparator;

final class FileModifiedComparator implements Comparator {
	@Override
	public final boolean equals(Object object) {
		return true;
	}

	@Override
	public final int compare(Object o1, Object o2) {
		final File f1 = (File) o1;
		final File f2 = (File) o2;
		final long f1Time = f1.lastModified();
		final long f2Time = f2.lastModified();
		// newest first
		if ((f1Time - f2Time) < 0)
			return 1;
		else {
			// For example, f1 at 2000 and f2 at 1000 give -1, so f1 sorts first; equal times give
			// 0.
			return ((f1Time - f2Time) == 0) ? 0 : -1;
		}
	}
}
