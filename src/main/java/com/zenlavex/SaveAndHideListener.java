/*
 * On tap, closes the player menu and the select and city windows, first saving the last selection
 * when the select window exists.
 */
package com.zenlavex;

import android.view.View;

final class SaveAndHideListener implements View.OnClickListener
{
	private VideoPlayer player;
	SaveAndHideListener(VideoPlayer player) {
		this.player = player;
	}
	
	public final void onClick(View v)
	{
		player.hideMenu();
		
		if (player.selectVideoWindow != null)
			player.selectVideoWindow.SaveLastSelect();
		
		player.hideSelectWindow();
		player.hideCityWindow();
	}
}
