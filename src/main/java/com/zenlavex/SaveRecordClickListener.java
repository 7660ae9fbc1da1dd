package com.zenlavex;

import android.view.View;

final class SaveRecordClickListener implements View.OnClickListener
{
	private VideoPlayer player;

	SaveRecordClickListener(VideoPlayer player) {
		this.player = player;
	}

	public final void onClick(View v)
	{
		// Toggles the button and saves the new state as the SaveRecord preference.
		player.saveRecordButton.setSelected(!player.saveRecordButton.isSelected());
		utility.Instance().SaveBoolPreference(null, "SaveRecord", player.saveRecordButton.isSelected());
		// The field is set too, so the running player sees the change without rereading
		// preferences.
		player.saveRecord = player.saveRecordButton.isSelected();
		player.hideMenu();
	}
}
