/*
 * Record of one pending open request: an action code and a file path, together with the player it
 * belongs to.
 */
package com.zenlavex;

/** 待打开文件记录 */
final class PendingOpen {

    PendingOpen(VideoPlayer instance, int action, String path) {
        this.player = instance;
        this.action = action;
        this.path = path;
    }

    int action;
    String path;
	private VideoPlayer player;
}
