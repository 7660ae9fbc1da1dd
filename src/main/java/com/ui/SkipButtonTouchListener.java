/*
 * Gives press feedback: the pressed image shows on touch down. On release or cancel, the normal
 * image returns, or a focused background is set if the button has focus.
 */
package com.ui;

import android.view.MotionEvent;
import android.view.View;

import com.zenlavex.R;

final class SkipButtonTouchListener implements View.OnTouchListener {
	private SkipButton button;

	SkipButtonTouchListener(final SkipButton skipButton) {
		button = skipButton;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            button.imageView.setImageResource(button.pressPicResId);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (button.hasFocus) {
                v.setBackgroundResource(R.drawable.rounded_rect_focused);
            } else {
                button.imageView.setImageResource(button.srcImageResId);
            }
        }
		// Returning false lets the normal click handling run after this.
		return false;
	}
}
