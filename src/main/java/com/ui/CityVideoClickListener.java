/*
 * Turns a click on a row's star button into a file-select callback carrying the window's city and
 * area and that row's title.
 */
package com.ui;

import android.util.Log;
import android.view.View;

import com.zenlavex.TitleInfo;

final class CityVideoClickListener implements View.OnClickListener {
	private CityVideoAdapter adapter;

	CityVideoClickListener(final CityVideoAdapter videoAdapter) {
		this.adapter = videoAdapter;
	}

    @Override
    public final void onClick(View v) {
        String tag = (String) v.getTag();
    	// If the clicked view carries no tag, the position is read from its parent's tag.
    	if (tag == null) {
            tag = (String)((View)(v.getParent())).getTag();
    	}
		// With no tag at all, index 0 is used; a tag that is not a number makes parseInt throw.
		int index = 0;
		if (tag != null) {
			index = Integer.parseInt(tag);
		}
        CityVideoWindow window = adapter.window;
		if (window.items != null && window.items.size() > index
				&& window.fileSelectListener != null) {
			TitleInfo title = window.items.get(index);
			// A null entry or a null title is passed on as a null title.
			if (title != null && title.mStrTitle != null) {
				window.fileSelectListener.OnFileSelect(window.city,
						window.area, title.mStrTitle);
			} else {
				window.fileSelectListener.OnFileSelect(window.city,
						window.area, null);
			}
		}
    	Log.v("", "onClick " + tag);
	}
}
