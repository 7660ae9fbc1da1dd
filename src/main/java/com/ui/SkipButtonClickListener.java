package com.ui;

import android.view.View;

/**
 * Runs the external listener first, then toggles and stores the preference, then forwards the
 * click to the parent.
 */
final class SkipButtonClickListener implements View.OnClickListener {
	private SkipButton button;

	SkipButtonClickListener(final SkipButton skipButton) {
		button = skipButton;
	}

	@Override
	public final void onClick(View v) {
		if (button.clickListener != null) {
        	button.clickListener.onClick(v);
		}
        // Re-reads storage, so the toggle follows the stored value; a button with no key keeps its own.
        button.isChecked = button.getPreBoolean(button.preferenceKey, button.isChecked);
        button.isChecked = !(button.isChecked);
        button.setPreBoolean(button.preferenceKey, button.isChecked);
        button.refreshState();
        final View parent = (View)(v.getParent());
        if (parent != null) {
            parent.performClick();
        }
	}
}
