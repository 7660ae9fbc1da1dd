/*
 * Runnable that calls execute on the owner of the given ReadConfigTask.
 */
package com.zenlavex;

final class WorkerTask implements  Runnable {

	WorkerTask(ReadConfigTask worker) {
        this.worker = worker;
    }

    @Override
    public final void run() {
        worker.owner.execute();
    }


    private ReadConfigTask worker;
}
