/*
 * Click listener that passes a value reached through its holder to d.a().e, logging any exception
 * through ab.a.
 */
package com.baidu;

import android.view.View;

final class t implements View.OnClickListener {
	t(final aa holder) {
		a = holder;
	}

	private aa a;

	@Override
	public final void onClick(View arg0) {
		try {
			d.a().e(this.a.b.c);
		} catch (Exception ex) {
			ab.a(ex);
		}
	}
}
