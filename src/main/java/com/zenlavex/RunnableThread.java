/*
 * Thread that runs one given Runnable; with a null task it ends at once.
 */
package com.zenlavex;

final class RunnableThread extends Thread {

    public RunnableThread(Runnable task){
    	this.task=task;
    }

    @Override
    public final void run() {
    	if(task!=null)task.run();
    }

    private Runnable task=null;
}
