package com.zenlavex;

import android.view.View;

/** Opens the recordings popup from the menu. */
final class RefreshClickListener implements View.OnClickListener
{
	private VideoPlayer player;

	RefreshClickListener(VideoPlayer player) {
		this.player = player;
	}

	public final void onClick(View v)
	{
		player.hideMenu();
		player.showSelectWindow();
	}
}
