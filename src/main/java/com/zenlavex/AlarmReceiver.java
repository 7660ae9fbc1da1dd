/*
 * Starts the wxcs activity whenever this receiver gets a broadcast, adding the new-task flag
 * because a receiver's context is not an activity.
 */
package com.zenlavex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AlarmReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		System.out.println("收到广播");
		Intent start = new Intent(context,wxcs.class);
		start.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(start);
	}
}
