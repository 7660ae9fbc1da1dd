/*
 * Lists the media files of one folder in FileModifiedComparator order and builds a fresh row for
 * each with name, size in kilobytes and two buttons. The select button is hidden and the delete
 * button shown, both tagged with the row position so their listeners can look paths up through the
 * window's adapter.
 */
package com.ui;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenlavex.R;
import com.zenlavex.photoutil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class VideoListAdapter extends BaseAdapter
{
	private File folder = null;
	private File[] files = null;

	final SelectVideoWindow window;
	List<String> paths = new ArrayList<String>();// 当前目录的文件列表
	private String path;// 当前目录

	VideoListAdapter(SelectVideoWindow w, String p)
	{
		window = w;
		path = p;
		folder = new File(p);
		if (folder != null)
		{
			// listFiles returns null for a missing or unreadable folder, leaving paths empty.
			files = folder.listFiles(new MediaFileFilter());
			if (files != null)
			{
				Arrays.sort(files, new FileModifiedComparator());

				if (files != null)
				{
					for (int i = 0; i < files.length; i++)
					{
						paths.add(files[i].getAbsolutePath());
					}
				}
			}
		}
	}

	public final int getCount()
	{
		return paths == null ? 0 : paths.size();
	}

	public final Object getItem(int position)
	{
		return null;
	}

	public final long getItemId(int position)
	{
		return 0;
	}

	public final View getView(int position, View convertView, ViewGroup parent)
	{
		// A new row is inflated on every call; convertView is not reused.
		View view = window.activity.getLayoutInflater().inflate(
				R.layout.select_video_line, null);
		TextView nameView = (TextView) view.findViewById(R.id.playlist_filename);
		if (paths.size() > position)
		{
			File file = new File(paths.get(position));
			photoutil.createVideoThumbnail(paths.get(position));
			String size = "";
			if (file.exists())
				size = "文件大小:" + file.length() / 1024 + "K";
			String fileName = paths.get(position);
			int idx = fileName.lastIndexOf('/');
			// Keeps only the part after the last slash, e.g. /sdcard/a.mp4 becomes a.mp4.
			if (idx > 0)
				fileName = fileName.substring(idx + 1);

			nameView.setText(fileName + "\r\n" + size);
		}
		// Odd rows get a faint grey background for striping.
		if ((position & 0x1) != 0)
		{
			view.setBackgroundColor(Color.argb(32, 128, 128, 128));
		}
		SkipButton b = (SkipButton) view.findViewById(R.id.playlist_btnSelect);
		b.setVisibility(View.GONE);
		b.setTag("" + position);
		b.setOnClickListener(new VideoSelectListener(this));
		b = (SkipButton) view.findViewById(R.id.panel_btnHidePlayList);
		b.setVisibility(View.VISIBLE);

		b.setTag("" + position);
		b.setOnClickListener(new VideoDeleteListener(this));

		return view;
	}
}
