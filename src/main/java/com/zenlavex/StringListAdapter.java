/*
 * Adapter over activity.cities: the count is 0 while the list is null, and each getView call
 * inflates a new item_city row that shows the entry through wxcs.getVisalString. getItem and
 * getItemId return fixed values, null and 0.
 */
package com.zenlavex;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/** 城市列表适配器 */
final class StringListAdapter extends BaseAdapter {
	// 构造函数
	StringListAdapter(wxcs instance) {
		activity = instance;
	}

	/** 返回列表长度。 */
	@Override
	public final int getCount() {
		return activity.cities == null ? 0 : activity.cities.size();
	}

	/** 返回指定项目对象。 */
	@Override
	public final Object getItem(int position) {
		return null;
	}

	/** 返回指定项目id。 */
	@Override
	public final long getItemId(int position) {
		return 0;
	}

	/** 返回项目View对象。 */
	@Override
	public final View getView(int index, View view, ViewGroup parent) {
		view = activity.getLayoutInflater().inflate(R.layout.item_city, null);
		TextView name = (TextView)view.findViewById(R.id.tv_video_name);
		// Relies on index staying below getCount.
		name.setText(wxcs.getVisalString(activity.cities.get(index)));
		return view;
	}

	/** 父界面对象 */
	private wxcs activity;
}
