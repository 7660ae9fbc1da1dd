/*
 * Runnable that replays the player's stored lastUrl and lastHdUrl through its playUrl method.
 */
package com.zenlavex;

final class PlayerStartTask implements Runnable{
	private VideoPlayer player;
	PlayerStartTask(VideoPlayer player){
		super();
		this.player = player;
	}
	public final void run(){
		player.playUrl(player.lastUrl,player.lastHdUrl);
	}
}
