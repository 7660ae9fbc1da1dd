/*
 * Copies the list's highlighted row into the window's selectedIndex, the field the click listener
 * also sets, so keyboard selection is remembered too. A cleared selection leaves it unchanged.
 */
package com.ui;

import android.view.View;
import android.widget.AdapterView;

final class SelectVideoItemSelectedListener implements AdapterView.OnItemSelectedListener {
	private SelectVideoWindow window;

	SelectVideoItemSelectedListener(SelectVideoWindow selectVideoWindow) {
		window = selectVideoWindow;
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent, View view,
			int position, long id) {
		window.selectedIndex = position;
	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent) {
		// we don't care!
	}
}
