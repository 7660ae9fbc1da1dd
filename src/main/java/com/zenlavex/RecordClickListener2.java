package com.zenlavex;

import android.view.View;

final class RecordClickListener2 implements View.OnClickListener
{
	private VideoPlayer player;

	RecordClickListener2(VideoPlayer player) {
		this.player = player;
	}

	public final void onClick(View v)
	{
		// Toggles the button and saves the new state as the SaveRecord preference.
		player.saveRecordButton.setSelected(!player.saveRecordButton.isSelected());
		utility.Instance().SaveBoolPreference(null, "SaveRecord", player.saveRecordButton.isSelected());
		player.saveRecord = player.saveRecordButton.isSelected();
		player.hideMenu();
	}
}
