/*
 * Returns false to leave long presses unconsumed, so the normal click still fires when the finger
 * lifts.
 */
package com.ui;

import android.view.View;

final class SkipButtonLongClickListener implements View.OnLongClickListener {
	private SkipButton button;

	SkipButtonLongClickListener(final SkipButton skipButton) {
		button = skipButton;
	}

	@Override
	public final boolean onLongClick(View v) {
		return false;
	}
}
