/*
 * Handles a tap on a video row by recording it as the selection and saving it through
 * SaveLastSelect. It then hands the row's path to the file-select listener; positions beyond the
 * path list are ignored.
 */
package com.ui;

import android.view.View;
import android.widget.AdapterView;

final class SelectVideoItemClickListener implements AdapterView.OnItemClickListener {
	private SelectVideoWindow window;

	SelectVideoItemClickListener(SelectVideoWindow selectVideoWindow) {
		window = selectVideoWindow;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		if (window.adapter.paths.size() > position
				&& window.fileSelectListener != null) {
			window.selectedIndex = position;
			window.SaveLastSelect();
			window.fileSelectListener.OnFileSelect(window.adapter.paths
					.get(position));
		}
	}
}
