/*
 * Handles the ok button of config's seconds dialog: it takes the SeekBar progress as the new shot
 * length and saves it under "secondforshot".
 */
package com.zenlavex;

import android.app.Activity;
import android.content.DialogInterface;

final class SecondsSaveListener implements DialogInterface.OnClickListener
{
	private final Activity activity;
	private config owner;
	
	SecondsSaveListener(config owner,Activity activity) {
		this.owner = owner;
		this.activity = activity;
	}
	
	public final void onClick(DialogInterface dialogInterface, int i) {
		// The progress is stored without clamping; getShotSeconds limits it to 2..199 the next
		// time it is read.
		owner.shotSeconds = owner.seekBar.getProgress();
	    
		utility.Instance().SaveIntPreference(activity, "secondforshot", owner.shotSeconds);
	}
}
