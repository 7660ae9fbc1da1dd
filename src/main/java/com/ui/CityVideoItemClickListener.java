/*
 * Forwards a tap on a list row to the window's file-select listener with the city, area and that
 * row's title. A null entry or title is passed as null, and taps past the end of items, or with no
 * listener set, are ignored.
 */
package com.ui;

import android.view.View;
import android.widget.AdapterView;

import com.zenlavex.TitleInfo;

final class CityVideoItemClickListener implements AdapterView.OnItemClickListener {
	private CityVideoWindow window;

	CityVideoItemClickListener(final CityVideoWindow cityVideoWindow) {
		window = cityVideoWindow;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		if (window.items != null && window.items.size() > position
				&& window.fileSelectListener != null) {
			TitleInfo title = window.items.get(position);
			if (title != null && title.mStrTitle != null) {
				window.fileSelectListener.OnFileSelect(window.city,
						window.area, title.mStrTitle);
			} else {
				window.fileSelectListener.OnFileSelect(window.city,
						window.area, null);
			}
		}
	}
}
