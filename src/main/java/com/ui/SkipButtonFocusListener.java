/*
 * Records whether the button has focus, so the touch listener can choose the focused background on
 * release.
 */
package com.ui;

import android.view.View;

final class SkipButtonFocusListener implements View.OnFocusChangeListener {
	private SkipButton button;

	SkipButtonFocusListener(final SkipButton skipButton) {
		button = skipButton;
	}

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        button.hasFocus = hasFocus;
    }
}
