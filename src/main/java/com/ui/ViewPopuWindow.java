/*
 * Wraps a given view in a popup window with no background drawable, keeping the view in a public
 * field.
 */
package com.ui;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

public class ViewPopuWindow extends PopupWindow{

	public View m_popuView;
	public ViewPopuWindow(Activity activity,View v)
	{
		super(activity);
		m_popuView=v;
		setBackgroundDrawable(null);
		setContentView(m_popuView);
	}
}
