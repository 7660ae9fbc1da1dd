package com.zenlavex;

import android.content.DialogInterface;

/**
 * Button handler that does nothing, so the dialog simply dismisses itself.
 */
final class EmptyClickListener implements DialogInterface.OnClickListener {
	private wxcs activity;

	EmptyClickListener(wxcs mainActivity) {
		this.activity = mainActivity;
	}

	public final void onClick(DialogInterface dialog, int whichButton) {
		// You don't have to do anything here if you just
		// want it dismissed when clicked
	}
}
