/*
 * Toggles the auto-record button, saves its new selected state under "AutoRecord", then closes the
 * player menu.
 */
package com.zenlavex;

import android.view.View;

final class AutoRecordListener implements View.OnClickListener
{
	private VideoPlayer player;
	AutoRecordListener(VideoPlayer player) {
		this.player = player;
	}
	
	public final void onClick(View v)
	{
		player.autoRecordButton.setSelected(!player.autoRecordButton.isSelected());
		utility.Instance().SaveBoolPreference(null, "AutoRecord", player.autoRecordButton.isSelected());
		player.hideMenu();
	}
}
