/*
 * Opens the downloaded APK from the owner's download directory with an ACTION_VIEW intent of APK
 * type, then reports the ad slot, ad ID and package name; any failure is logged and the owner
 * asked to request permission.
 */
package com.braneNix.download;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.braneNix.controller.UyunAdManager;

/**
 * install apk
 */

final class InstallHandler extends Handler
{

	private UpdateManager owner;

	InstallHandler(UpdateManager owner)
	{
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg)
	{
		try
		{
			Intent intent = new Intent(Intent.ACTION_VIEW);
			String uri = "file://" + owner.downloadDir + "/" + owner.apkName;
			intent.setDataAndType(Uri.parse(uri),
					"application/vnd.android.package-archive");
			owner.context.startActivity(intent);
		
			UyunAdManager.reportDeepLink(owner.adSlot, owner.adId, owner.packageName);
		}catch (Exception e)
		{
			Log.e("can not install", e.getMessage());
            owner.requstPermission();
		}
		
	}
}
