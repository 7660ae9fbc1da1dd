/* Stand-in for the missing part of the braneNix ad SDK (an ad/analytics SDK that cannot be had): called members only, no network, no ads. */
package com.braneNix.download;

import android.content.Context;
import android.location.Location;

public class LocationProvider {
	public LocationProvider(Context context) {
	}

	public Location getLocation() {
		return null;
	}
}
