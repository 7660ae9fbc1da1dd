/*
 * Shows a confirmation dialog that cannot be dismissed by back or outside taps; the positive
 * button passes this listener to ResetClickCountListener, and the negative button only closes it.
 */
package com.zenlavex;

import android.app.AlertDialog;
import android.view.View;

final class ClearButtonClickListener implements View.OnClickListener {
	final playerAcitivity activity;

	ClearButtonClickListener(playerAcitivity playeracitivity) {
		super();
		activity = playeracitivity;
	}

	public final void onClick(View v) {
		new AlertDialog.Builder(this.activity).setTitle("提示")
				.setMessage("是否清除。").setPositiveButton("确定",
						new ResetClickCountListener(this)).setNegativeButton(
						"取消", null).setCancelable(false).show();
	}

}
