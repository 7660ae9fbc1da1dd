package com.zenlavex;

import android.view.View;

/** Opens the recordings popup from the menu. */
final class SelectVideoClickListener implements View.OnClickListener
{
	private VideoPlayer player;

	SelectVideoClickListener(VideoPlayer player) {
		this.player = player;
	}

	public final void onClick(View v)
	{
		// Same order as CityClickListener: menu closed, then popup shown.
		player.hideMenu();
		player.showSelectWindow();
	}
}
