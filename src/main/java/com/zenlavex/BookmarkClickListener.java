package com.zenlavex;

import android.view.View;

/**
 * The star on a camera row: its tag is the row's TitleInfo; a click sets or clears the bookmark.
 */
final class BookmarkClickListener implements View.OnClickListener {
	private wxcs activity;

	BookmarkClickListener(wxcs activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		TitleInfo info = (TitleInfo) v.getTag();
		// mPlayMode is the bookmark flag here: a nonzero value clears it to 0, zero sets 1.
		RtspData.Instance().UpdateBookMark(activity, info.mStrProvince, info.mStrCity, info.mStrTitle, info.mPlayMode != 0 ? 0 : 1);
		activity.refreshTitles();
	}
}
