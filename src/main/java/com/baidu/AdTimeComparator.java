/*
 * Orders ads ascending by their stamp strings parsed as long values.
 */
package com.baidu;

import java.util.Comparator;

final class AdTimeComparator implements Comparator<Ad> {

	private AdCache cache;

	AdTimeComparator(AdCache cache) {
		this.cache = cache;
	}

	public int compareByStamp(Ad a, Ad b) {
		// Numeric parsing puts "9" before "10"; a non-numeric stamp throws NumberFormatException.
		return Long.compare(Long.parseLong(a.getStamp()), Long.parseLong(b.getStamp()));
	}

	@Override
	public int compare(Ad lhs, Ad rhs) {
		return compareByStamp(lhs, rhs);
	}
}
