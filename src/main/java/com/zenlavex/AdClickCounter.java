/*
 * Counts ad clicks for the player screen: each click adds one to the stored "airclick" count and
 * refreshes clickCountText with the airclick, vponclick and qqclick totals, while display events
 * are ignored.
 */
package com.zenlavex;

import com.adview.AdViewInterface;

final class AdClickCounter implements AdViewInterface {
	private playerAcitivity player;
	
	AdClickCounter(playerAcitivity activity) {
		this.player = activity;
	}
	
	public final void onClickAd() {	
		int clickcount = utility.Instance().getIntPreferencesValue(player, "airclick", 0);
		clickcount ++;
		utility.Instance().SaveIntPreference(player, "airclick",  clickcount);
		
		// The text re-reads all three counters, so it shows the value that was just saved.
		player.clickCountText.setText("airclick " + utility.Instance().getIntPreferencesValue(player, "airclick", 0) + 
				"  vponclick " + utility.Instance().getIntPreferencesValue(player, "vponclick", 0) +
				"\r\n qqclick " + utility.Instance().getIntPreferencesValue(player, "qqclick", 0));
	}
	
	public final void onDisplayAd() {
	}

}
