package com.zenlavex;

import android.view.View;

/**
 * Menu button for autoload; the button's selected state is the stored value.
 */
final class AutoLoadClickListener implements View.OnClickListener
{
	private VideoPlayer player;

	AutoLoadClickListener(VideoPlayer player) {
		this.player = player;
	}

	public final void onClick(View v)
	{
		// Toggles the button and saves the new state as the autoload preference.
		player.autoLoadButton.setSelected(!player.autoLoadButton.isSelected());
		utility.Instance().SaveBoolPreference(null, "autoload", player.autoLoadButton.isSelected());
		player.hideMenu();
	}
}
