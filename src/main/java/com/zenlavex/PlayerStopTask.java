package com.zenlavex;

/**
 * Runs the player's open-error path with false.
 */
final class PlayerStopTask implements Runnable{
	private VideoPlayer player;
	PlayerStopTask(VideoPlayer player){
		super();
		this.player = player;
	}
	public final void run(){
		player.onOpenError(false);
	}
}
