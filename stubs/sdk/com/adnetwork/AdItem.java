/* Stand-in for the ad network SDK of AdLoadThread (an ad/analytics SDK that cannot be had): called members only, no network, no ads. */
package com.adnetwork;

public class AdItem {
	public AdActionType getActionType() {
		return null;
	}

	public String getClickUrl() {
		return null;
	}

	public String getIconUrl() {
		return null;
	}

	public String getTitle() {
		return null;
	}

	public String getSubTitle() {
		return null;
	}
}
