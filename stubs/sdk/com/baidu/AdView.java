/* Stand-in for the missing part of the baidu ad SDK (an ad/analytics SDK that cannot be had): called members only, no network, no ads. */
package com.baidu;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

class AdView extends RelativeLayout {
	AdFormat g;
	View c;

	AdView(Context context) {
		super(context);
	}

	void b() {
	}
}
