/*
 * Runnable that empties the text of the player's time view.
 */
package com.zenlavex;

final class ClearTextTask implements  Runnable {

    ClearTextTask(VideoPlayer instance) {
        player = instance;
    }

    @Override
    public final void run() {
    	player.timeView.setText("");
    }


    private VideoPlayer player;
}
