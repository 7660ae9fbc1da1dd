/*
 * Runnable that reports a failed open by calling the player's onOpenError with false.
 */
package com.zenlavex;

final class FetchFailedTask implements Runnable{
	private VideoPlayer player;
	FetchFailedTask(VideoPlayer player){
		super();
		this.player = player;
	}
	public final void run(){
		player.onOpenError(false);
	}
}
