/*
 * Shows the titles in CityVideoWindow's items as city_list_item rows, striping odd rows. Each
 * row's hidden star button is wired to report its position back through CityVideoClickListener.
 */
package com.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenlavex.R;

final class CityVideoAdapter extends BaseAdapter {
	final CityVideoWindow window;

	CityVideoAdapter(CityVideoWindow window) {
		this.window = window;
	}
    @Override
    public final int getCount() {
    	return window.items == null ? 0 : window.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
    	// A new row is inflated on every call; convertView is not used.
    	final View v = this.window.activity.getLayoutInflater().inflate(R.layout.city_list_item, null);
    	final TextView title = (TextView) v.findViewById(R.id.title);
    	if (this.window.items.size() > position) {
    		title.setText(this.window.items.get(position).mStrTitle);
    	}
    	// Odd positions (1, 3, 5 and so on) get a faint translucent grey background.
    	if ((position & 1) != 0) {
    		v.setBackgroundColor(0x20808080);
    	}
    	final View separator = v.findViewById(R.id.separator);
    	separator.setVisibility(View.GONE);
    	final SkipButton star = (SkipButton) v.findViewById(R.id.star);
    	star.setVisibility(View.GONE);
    	// The position is stored as a String tag, replacing the tag SkipButton sets on itself,
    	// because the click listener parses it with Integer.parseInt.
    	star.setTag("" + position);
    	star.setOnClickListener(new CityVideoClickListener(CityVideoAdapter.this));
        return v;
    }
}
