package com.zenlavex;

import android.view.View;

/** The menu button opens the control pane, or closes it when it is open. */
final class PlayToggleClickListener implements View.OnClickListener
{
	private VideoPlayer player;

	PlayToggleClickListener(VideoPlayer player) {
		this.player = player;
	}

	public final void onClick(View v)
	{
		// A null window counts as closed, so the first click opens it.
		if (player.menuWindow != null && player.menuWindow.isShowing())
			player.hideMenu();
		else
			player.showMenu();
	}
}
