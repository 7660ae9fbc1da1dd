/*
 * Runnable that calls the player's processQueue; PlaybackThread posts one on each loop pass.
 */
package com.zenlavex;

final class ProcessQueueTask implements  Runnable {

    ProcessQueueTask(PlaybackThread thread) {
        owner = thread;
    }

    @Override
    public final void run() {
    	owner.player.processQueue();
    }


    private PlaybackThread owner;
}
