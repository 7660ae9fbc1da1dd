/* Stand-in for the ad network SDK of AdLoadThread (an ad/analytics SDK that cannot be had): called members only, no network, no ads. */
package com.adnetwork;

public enum AdActionType {
	BROWSE, DOWNLOAD, PHONE
}
