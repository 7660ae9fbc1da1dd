package com.zenlavex;

import android.view.View;

/** The record button stops a running recording, or starts one. */
final class CutClickListener implements View.OnClickListener
{
	private VideoPlayer player;

	CutClickListener(VideoPlayer player) {
		this.player = player;
	}

	public final void onClick(View v)
	{
		// The button's selected state tells whether a recording is running.
		if (player.recordButton.isSelected())
			player.stopRecord();
		else
			player.startRecord(true);
	}
}
