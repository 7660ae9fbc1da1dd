package com.zenlavex;

import android.view.View;

/**
 * Menu button for autostop; the button's selected state is the stored value.
 */
final class AutoStopClickListener implements View.OnClickListener
{
	private VideoPlayer player;

	AutoStopClickListener(VideoPlayer player) {
		this.player = player;
	}

	public final void onClick(View v)
	{
		// Toggles the button and saves the new state as the autostop preference.
		player.autoStopButton.setSelected(!player.autoStopButton.isSelected());
		utility.Instance().SaveBoolPreference(null, "autostop", player.autoStopButton.isSelected());
		player.hideMenu();
	}
}
