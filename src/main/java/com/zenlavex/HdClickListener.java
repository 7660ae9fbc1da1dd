package com.zenlavex;

import android.view.View;

final class HdClickListener implements View.OnClickListener
{
	private VideoPlayer player;

	HdClickListener(VideoPlayer player) {
		this.player = player;
	}

	public final void onClick(View v)
	{
		// The button shows the inverse of PlayInHDVideo, as onCreate sets it.
		player.hdButton.setSelected(!player.hdButton.isSelected());
		utility.Instance().SaveBoolPreference(null, "PlayInHDVideo", !player.hdButton.isSelected());
		// The menu closes after every toggle, as with the other preference buttons.
		player.hideMenu();
	}
}
