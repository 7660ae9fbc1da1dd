/*
 * On click, calls AppActivity.access$1500 on the holder's activity, clears its image view, then
 * starts an h thread built from this listener.
 */
package com.baidu;

import android.view.View;

final class w implements View.OnClickListener {
	w(final aa holder, App.Snag snag) {
		this.b = holder;
		this.a = snag;
	}

	final aa b;

	final App.Snag a;

	@Override
	public final void onClick(View v) {
		AppActivity.access$1500(this.b.b);
		this.b.b.r.setImageBitmap(null);
		final h task = new h(this);
		task.start();
	}
}
