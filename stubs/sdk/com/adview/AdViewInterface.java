/* Stand-in for the AdView ad SDK (an ad/analytics SDK that cannot be had): called members only, no network, no ads. */
package com.adview;

public interface AdViewInterface {
	void onClickAd();

	void onDisplayAd();
}
