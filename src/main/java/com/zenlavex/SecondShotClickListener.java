/*
 * Menu toggle for the SecondShot option: flips the button, stores the choice as a preference and
 * in the player's secondShot field, then closes the menu.
 */
package com.zenlavex;

import android.view.View;

final class SecondShotClickListener implements View.OnClickListener
{
	private VideoPlayer player;

	SecondShotClickListener(VideoPlayer player) {
		this.player = player;
	}

	public final void onClick(View v)
	{
		// Toggles the button and saves the new state as the SecondShot preference.
		player.secondShotButton.setSelected(!player.secondShotButton.isSelected());
		utility.Instance().SaveBoolPreference(null, "SecondShot", player.secondShotButton.isSelected());
		player.secondShot = player.secondShotButton.isSelected();
		// Only turning the option on asks for the seconds value; turning it off shows no dialog.
		if (player.secondShot)
			config.Instance().showSecondsDialog(player);
		player.hideMenu();
	}
}
