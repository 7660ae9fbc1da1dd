/* Stand-in for the missing part of the baidu ad SDK (an ad/analytics SDK that cannot be had): called members only, no network, no ads. */
package com.baidu;

import android.app.Activity;
import android.widget.ImageView;

public class AppActivity extends Activity {
	ImageView r;
	AdData c;

	static void access$1500(AppActivity activity) {
	}
}
