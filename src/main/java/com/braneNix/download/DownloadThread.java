/*
 * Runs the owner's download off the main thread, passing false only after an sdcard error when
 * fallback is allowed, then clears the static isDownloading flag.
 */
package com.braneNix.download;

final class DownloadThread extends Thread
{
	private UpdateManager owner;

	DownloadThread(UpdateManager owner)
	{
		this.owner = owner;
	}

	public void run()
	{
		if (owner.storageState == StorageState.SdcardError)
		{
			if (owner.allowFallback)
				owner.download(false);
		}
		else
			owner.download(true);
		UpdateManager.isDownloading = false;
	}
}
