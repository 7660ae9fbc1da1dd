/*
 * Pairs a title with a URL and keeps the utility instance passed in at construction.
 */
package com.zenlavex;

final class PlayItem
{
	private utility utility;
	String title;
	String url;
	
	PlayItem(utility utility) {
		this.utility = utility;
	}
}
