/*
 * TextView that always reports itself focused and passes only focus gains to its superclass, so
 * focus-dependent behaviour such as marquee scrolling keeps running after the view or its window
 * loses focus.
 */
package com.ui;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

public class ScrollAlwaysTextView extends TextView {
    public ScrollAlwaysTextView(Context context) {
        super(context, null);
    }

    public ScrollAlwaysTextView(Context context, AttributeSet attributeSet) {
        // Supplies the platform default text view style, as the two-argument TextView constructor
        // does.
        super(context, attributeSet, android.R.attr.textViewStyle);
    }

    public ScrollAlwaysTextView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    @Override
    public boolean isFocused() {
        return true;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        // Focus-loss events never reach TextView, so it never sees the view lose focus.
        if (focused) {
            super.onFocusChanged(focused, direction, previouslyFocusedRect);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        if (hasWindowFocus) {
            super.onWindowFocusChanged(hasWindowFocus);
        }
    }
}
