package com.zenlavex;

/** 待打开文件记录 */
final class PendingOpen {

    PendingOpen(VideoPlayer instance, int index, String path) {
        this.player = instance;
        this.index = index;
        this.path = path;
    }

    int index;
    String path;
	private VideoPlayer player;
}
