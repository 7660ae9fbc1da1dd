/*
 * Storage outcomes for UpdateManager; DownloadThread checks for SdcardError.
 */
package com.braneNix.download;

enum StorageState
{
	None, EnviromentError, SdcardError;
}
