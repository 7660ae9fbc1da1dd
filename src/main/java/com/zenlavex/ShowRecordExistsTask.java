/*
 * Runnable that writes the player's current recordPath into its time view as the saved recording
 * location.
 */
package com.zenlavex;

final class ShowRecordExistsTask implements  Runnable {

    ShowRecordExistsTask(VideoPlayer instance) {
        player = instance;
    }

    @Override
    public final void run() {
    	player.timeView.setText("录像保存在: "+player.recordPath);
    }


    private VideoPlayer player;
}
