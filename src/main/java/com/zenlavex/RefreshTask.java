package com.zenlavex;

final class RefreshTask implements  Runnable {

    RefreshTask(PlaybackThread thread) {
        owner = thread;
    }

    @Override
    public final void run() {
    	owner.player.processQueue();
    }


    private PlaybackThread owner;
}
