/*
 * Deletes the video file for the clicked row of the selection window's list, moves the selection
 * back when the selected file was removed, saves it and refreshes the window.
 */
package com.ui;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.io.File;

final class VideoDeleteListener implements View.OnClickListener
{

	private VideoListAdapter adapter = null;

	VideoDeleteListener(VideoListAdapter a)
	{
		adapter = a;
	}

	public final void onClick(View v)
	{
		// The row index comes from the button's tag or, failing that, its parent's; with neither,
		// row 0 is used.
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
			String path = w.adapter.paths.get(i);
			File f = new File(path);
			if (f.exists() && f.delete())
			{
				Toast.makeText(w.activity, "删除文件" + f.getName(), Toast.LENGTH_SHORT).show();
				// only deleting the selected file moves the selection, to the one before it
				if (w.selectedIndex > 0 && w.selectedIndex == i)
					w.selectedIndex--;
				w.SaveLastSelect();
				w.Reflah();
			}
		}

		Log.v("", "onClick " + tag);

	}
}
