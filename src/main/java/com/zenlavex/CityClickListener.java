/*
 * Handles a tap on the city button by closing the player menu and then opening the city window.
 */
package com.zenlavex;

import android.view.View;

final class CityClickListener implements View.OnClickListener
{
	private VideoPlayer player;
	CityClickListener(VideoPlayer player) {
		this.player = player;
	}
	
	public final void onClick(View v)
	{
		player.hideMenu();
		player.showCityWindow();
	}
}
