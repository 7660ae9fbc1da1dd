/* Stand-in for the AdView ad SDK (an ad/analytics SDK that cannot be had): called members only, no network, no ads. */
package com.adview;

import android.app.Activity;
import android.widget.RelativeLayout;

public class AdViewLayout extends RelativeLayout {
	/** Whom an ad's display or click would be told; the stand-in shows none. */
	AdViewInterface adViewInterface;

	public AdViewLayout(Activity activity, String key) {
		super(activity);
	}

	public void setAdViewInterface(AdViewInterface adViewInterface) {
		this.adViewInterface = adViewInterface;
	}
}
