package com.zenlavex;

/**
 * Holds a name and an index for a player request.
 */
final class PlayRequest
{
	private VideoPlayer player;
	private String name;
	int index;
	
	PlayRequest(VideoPlayer player, String name, int index) {
		this.player = player;
		this.name = null;
		this.name = name;
		this.index = index;
	}
}
