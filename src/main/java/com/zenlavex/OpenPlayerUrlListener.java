/*
 * Dialog button listener that fires a view intent for the player download address stored in the
 * "tplayerurl" preference; if starting the activity throws, it shows the utility's plugin install
 * info dialog instead.
 */
package com.zenlavex;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/** 对话框操作侦听实现类。*/
final class OpenPlayerUrlListener implements DialogInterface.OnClickListener {
	/**构造函数，获取父界面对象。*/
	OpenPlayerUrlListener(utility instance,Activity activity) {
		utility=instance;
		this.activity=activity;
	}
	@Override
	public final void onClick(DialogInterface dialogInterface, int i) {
		String url = utility.getPreferencesValue(activity, "tplayerurl", null);
		utility.Log("","tplayerurl "+url);
		// A missing value, or one not starting with "https:", is swapped for a built-in address;
		// e.g. an "http:" value is replaced.
		if(url==null||!url.startsWith("https:"))url="https://downloads.example/apk/Player_signed.apk";
		Intent intent = new Intent(Intent.ACTION_VIEW);
	    intent.setData(Uri.parse(url));
	    try{
	    	activity.startActivity(intent);
	    }catch(Exception e){
	    	utility.showPluginInstallInfoDialog(activity);
	    }
	}
	private utility utility = null;
	private final Activity activity;
}
