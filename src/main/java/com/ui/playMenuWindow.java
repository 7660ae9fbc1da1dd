/*
 * A popup showing the given view, or the inflated actionbar_menu layout when none is passed, with
 * its background drawable cleared.
 */
package com.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.zenlavex.R;

public class playMenuWindow extends PopupWindow
{
	public View m_popuView;

	public playMenuWindow(Activity context, View v)
	{
		super(context);
		m_popuView = v;

		if (null == v)
		{
			LayoutInflater mInflater = context.getLayoutInflater();
			m_popuView = mInflater.inflate(R.layout.actionbar_menu, null);
		}

		this.setBackgroundDrawable(null);
		this.setContentView(m_popuView);
	}

}
