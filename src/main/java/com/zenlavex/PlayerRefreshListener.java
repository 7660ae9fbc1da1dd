package com.zenlavex;

import android.view.View;

final class PlayerRefreshListener implements View.OnClickListener
{
	private VideoPlayer player;
	PlayerRefreshListener(VideoPlayer player) {
		this.player = player;
	}
	
	public final void onClick(View v)
	{
		player.hideMenu();
		
		// Refreshing means hiding the menu and showing the city window.
		player.showCityWindow();
	}
}
