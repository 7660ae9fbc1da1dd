/*
 * List adapter for a dialog of titles. The constructor keeps only titles that don't start with '#'
 * or '!'. Each getView call inflates a new row, shows the title and tints odd rows. getItem and
 * getItemId return fixed values, null and 0.
 */
package com.zenlavex;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**列表信息加载适配器类。*/
final class FilteredTitleAdapter extends BaseAdapter {
	/**构造函数，获取标题列表及父界面对象，过滤以#或!开头的标题。*/
	public FilteredTitleAdapter(List _titles, Activity _activity) {
		for (int i=0;i<_titles.size();i++){
			TitleInfo item = (TitleInfo)_titles.get(i);
			// Only a leading mark rejects a title: "#2news" is dropped, "news#2" is kept.
			if (item.mStrTitle.indexOf('#') != 0 && item.mStrTitle.indexOf('!') != 0)
				items.add(item);
		}
		activity = _activity;
	}
	/**获得列表长度*/
	@Override
	public final int getCount() {
		return items==null?0:items.size();
	}
	/**加载单个列表项目*/
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		/* 填充列表项目式样 */
		convertView = activity.getLayoutInflater().inflate(R.layout.item_list_dialog, null);
		TextView nameLabel = (TextView)convertView.findViewById(R.id.tv_video_name);
		// A position past the filtered list leaves the label as inflated.
		if (items.size() > position) {
			nameLabel.setText(((TitleInfo)items.get(position)).mStrTitle);
		}
		if ((position & 1) != 0)
            convertView.setBackgroundColor(0x20808080);
		return convertView;
	}
	/**模拟列表适配器方法，获取指定项目对象。*/
	@Override
	public final Object getItem(int position) {
		return null;
	}
	/**模拟列表适配器方法，获取指定项目id。*/
	@Override
	public final long getItemId(int position) {
		return 0;
	}
	private List items = new ArrayList();
	private Activity activity = null;
}
