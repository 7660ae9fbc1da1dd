package com.zenlavex;

/**
 * Reads the server's settings and file versions in the background, then has the main screen
 * go on with execute on the UI thread.
 */
final class ReadConfigTask implements Runnable {
	final wxcs owner;

	ReadConfigTask(wxcs owner) {
		this.owner = owner;
	}

	public final void run() {
		int ret = utility.Instance().readConfigXML(owner);
		// Both reads always run; either failing sends message 15 before execute is posted.
		if (config.Instance().readVersionXML(owner) != 0 || ret != 0)
			owner.messageHandler.sendEmptyMessage(15);
		owner.messageHandler.post(new WorkerTask(this));
	}
}
