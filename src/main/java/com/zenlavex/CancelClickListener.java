package com.zenlavex;

import android.content.DialogInterface;

/**
 * Does nothing; the dialog closes on its own after the click.
 */
final class CancelClickListener implements DialogInterface.OnClickListener {
	private wxcs activity;

	CancelClickListener(wxcs mainActivity) {
		this.activity = mainActivity;
	}

	public final void onClick(DialogInterface dialog, int whichButton) {
		// You don't have to do anything here if you just
		// want it dismissed when clicked
	}
}
