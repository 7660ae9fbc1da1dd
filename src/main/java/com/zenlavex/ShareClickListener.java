package com.zenlavex;

import android.content.Intent;
import android.view.View;

/** Hands the camera's name and the address playing, a stream or a recording, to another app. */
final class ShareClickListener implements View.OnClickListener
{
	private VideoPlayer player;

	ShareClickListener(VideoPlayer player) {
		this.player = player;
	}

	public final void onClick(View v)
	{
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		// A null name or address appears as the text "null" in the shared message.
		intent.putExtra(Intent.EXTRA_TEXT, player.titleName + " " + player.streamUrl);
		player.startActivity(Intent.createChooser(intent, "分享"));
		player.hideMenu();
	}
}
