/*
 * Runs from the statistics screen's clear dialog, through the ClearButtonClickListener that holds
 * that screen as activity.
 */
package com.zenlavex;

import android.content.DialogInterface;

/** Confirmed clear: the ad-click counters start again from 0. */
final class ResetClickCountListener implements DialogInterface.OnClickListener {
	private ClearButtonClickListener owner;

	ResetClickCountListener(ClearButtonClickListener owner) {
		this.owner = owner;
	}

	public final void onClick(DialogInterface dialog, int whichButton) {
		utility.Instance().SaveIntPreference(owner.activity, "airclick", 0);
		utility.Instance().SaveIntPreference(owner.activity, "vponclick", 0);
		utility.Instance().SaveIntPreference(owner.activity, "qqclick", 0);
		// The preferences are written first so the redrawn text shows the zeros; the three keys
		// must match those updateClickStats reads.
		owner.activity.updateClickStats();
	}
}
