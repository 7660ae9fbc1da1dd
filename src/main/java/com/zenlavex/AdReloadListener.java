/*
 * Forwards each ad click to playerAcitivity.updateClickStats and ignores ad display events.
 */
package com.zenlavex;

import com.adview.AdViewInterface;

final class AdReloadListener implements AdViewInterface {
	private playerAcitivity player;
	
	AdReloadListener(playerAcitivity activity) {
		this.player = activity;
	}
	
	public final void onClickAd() {	
		player.updateClickStats();
	}
	
	public final void onDisplayAd() {
	}

}
