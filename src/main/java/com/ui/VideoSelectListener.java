/*
 * Passes the clicked row's file path to the window's file select listener after saving the
 * selection; the index comes from the button's or parent's tag, defaulting to row 0.
 */
package com.ui;

import android.util.Log;
import android.view.View;

final class VideoSelectListener implements View.OnClickListener
{

	private VideoListAdapter adapter = null;

	VideoSelectListener(VideoListAdapter a)
	{
		adapter = a;
	}

	public final void onClick(View v)
	{
		String tag = (String) v.getTag();
		if (tag == null)
		{
			View p = (View) v.getParent();
			tag = (String) p.getTag();
		}
		int i = 0;
		if (tag != null)
			i = Integer.parseInt(tag);

		final SelectVideoWindow w = adapter.window;
		if (w.adapter.paths.size() > i && w.fileSelectListener != null)
		{
			w.SaveLastSelect();
			w.fileSelectListener
					.OnFileSelect(w.adapter.paths.get(i));
		}

		Log.v("", "onClick " + tag);

	}
}
