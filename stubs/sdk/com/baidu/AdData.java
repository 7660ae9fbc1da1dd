/* Stand-in for the missing part of the baidu ad SDK (an ad/analytics SDK that cannot be had): called members only, no network, no ads. */
package com.baidu;

import java.util.HashMap;
import java.util.Map;

class AdData {
	Ad getAd() {
		return null;
	}

	Map<StatKey, Integer> getStats() {
		return new HashMap<StatKey, Integer>();
	}
}
