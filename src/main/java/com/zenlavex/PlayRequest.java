package com.zenlavex;

/**
 * Holds an address and the type of request that resolves it for the player.
 */
final class PlayRequest
{
	private VideoPlayer player;
	private String url;
	int type;
	
	PlayRequest(VideoPlayer player, String url, int type) {
		this.player = player;
		this.url = url;
		this.type = type;
	}
}
