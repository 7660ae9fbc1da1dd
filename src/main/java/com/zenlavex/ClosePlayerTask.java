/*
 * Runnable that closes the native player; PlaybackThread posts it once its loop ends.
 */
package com.zenlavex;

final class ClosePlayerTask implements  Runnable {

    ClosePlayerTask(PlaybackThread thread) {
        owner = thread;
    }

    @Override
    public final void run() {
    	owner.player.nativePlayer.close();
    }


    private PlaybackThread owner;
}
