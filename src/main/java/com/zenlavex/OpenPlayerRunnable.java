/*
 * Opens the owner's native player on currentUrl, holding the owner's active flag false during the
 * open and copying the address to streamUrl first.
 */
package com.zenlavex;

final class OpenPlayerRunnable implements Runnable {
	private VideoPlayer owner;

	OpenPlayerRunnable(VideoPlayer videoplayer) {
		this.owner = videoplayer;
	}

	public final void run() {
		utility.Log("", "mNativePlayer.open() begin");
		owner.active = false;
		owner.streamUrl = owner.currentUrl;
		if (owner.nativePlayer != null) {
			owner.nativePlayer.open(owner.currentUrl);
		}
		owner.active = true;
		utility.Log("", "mNativePlayer.open() ok");
	}
}
