/*
 * A statistics screen built in code: a text line of three click counters read from preferences,
 * two ad views with their own listeners, and a clear button whose confirmation resets the
 * counters. updateClickStats is the one place the text is built, called at creation and again
 * after a reset.
 */
package com.zenlavex;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.adview.AdViewLayout;

/**
 * Ad-click statistics: the counters kept in the preferences, an ad whose clicks are counted and
 * a button that clears them.
 */
public class playerAcitivity extends Activity {
	TextView clickCountText = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		clickCountText = new TextView(this);
		layout.addView(clickCountText);
		AdViewLayout adView = new AdViewLayout(this, "YOUR_ADVIEW_KEY");
		adView.setAdViewInterface(new AdClickCounter(this));
		layout.addView(adView);
		AdViewLayout reloadView = new AdViewLayout(this, "YOUR_ADVIEW_KEY_MID");
		reloadView.setAdViewInterface(new AdReloadListener(this));
		layout.addView(reloadView);
		Button clearButton = new Button(this);
		clearButton.setText("清除");
		clearButton.setOnClickListener(new ClearButtonClickListener(this));
		layout.addView(clearButton);
		setContentView(layout);
		// Called last, once clickCountText exists, so the counters show as soon as the screen
		// opens.
		updateClickStats();
	}

	final void updateClickStats() {
		// A counter never saved reads as 0; the line break puts the third counter on a second
		// line.
		clickCountText.setText("airclick " + utility.Instance().getIntPreferencesValue(this, "airclick", 0) +
				"  vponclick " + utility.Instance().getIntPreferencesValue(this, "vponclick", 0) +
				"\r\n qqclick " + utility.Instance().getIntPreferencesValue(this, "qqclick", 0));
	}
}
