/*
 * Maps message codes to wxcs actions on the handler's thread. Codes 1 to 3 refresh provinces,
 * cities or titles. Codes 14, 15 and 17 dismiss the progress dialog, each after removing queued
 * copies of its own code.
 */
package com.zenlavex;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.base.baseutil;

final class MessageHandler extends Handler {
	private wxcs activity;
	
	MessageHandler(wxcs activity) {
		this.activity = activity;
	}
	
    public final void handleMessage(Message msg) {
    	super.handleMessage(msg);
    	
    	switch (msg.what) {
		case 1:
			activity.refreshProvinces(true);
			break;
		case 2:
			activity.refreshCities();
			break;
		case 3:
			activity.refreshTitles();
			break;
		case 14:
			activity.messageHandler.removeMessages(14);
			if (activity.progressDialog != null) {
				activity.progressDialog.dismiss();
				activity.progressDialog = null;
			}
			Toast.makeText(activity, "超时", Toast.LENGTH_SHORT).show();
		// Case 14 has no break, so after its toast it also runs this block.
		case 17:
			activity.messageHandler.removeMessages(17);
			if (activity.progressDialog != null) {
				activity.progressDialog.dismiss();
				activity.progressDialog = null;
			}
			break;
		case 15:
			activity.messageHandler.removeMessages(15);
			if (activity.progressDialog != null) {
				activity.progressDialog.dismiss();
				activity.progressDialog = null;
			}
			Toast.makeText(activity, "链接服务器超时", Toast.LENGTH_SHORT).show();
			activity.onServerTimeout();
		// Case 15 has no break, so after onServerTimeout it continues into the case-16 block.
		case 16:
			// While DEBUG_MODE is below 2, case 16 calls baseutil.deleteAll and queues itself
			// again after 2000 ms, so once started it keeps repeating.
			if (utility.DEBUG_MODE < 2) {
				baseutil.deleteAll();
				activity.messageHandler.sendEmptyMessageDelayed(16, 2000);
			}
			break;
		}
    	
    	return;
    }
}
