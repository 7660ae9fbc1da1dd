package com.zenlavex;

final class CloseCacheTask implements  Runnable {

    CloseCacheTask(PlaybackThread thread) {
        owner = thread;
    }

    @Override
    public final void run() {
    	owner.player.nativePlayer.close();
    }


    private PlaybackThread owner;
}
