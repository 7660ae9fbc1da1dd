/*
 * Runnable that finishes the player activity once PlaybackThread's loop stops.
 */
package com.zenlavex;

final class FinishTask implements  Runnable {

    FinishTask(PlaybackThread thread) {
        owner = thread;
    }

    @Override
    public final void run() {
    	owner.player.finish();
    }


    private PlaybackThread owner;
}
