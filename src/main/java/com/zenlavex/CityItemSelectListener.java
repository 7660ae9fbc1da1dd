package com.zenlavex;

import android.view.View;
import android.widget.AdapterView;

/**
 * The city gallery: the chosen city's cameras, or one of the three lists of "收藏".
 */
final class CityItemSelectListener implements AdapterView.OnItemSelectedListener {
	private wxcs activity;

	CityItemSelectListener(wxcs activity) {
		this.activity = activity;
	}

	public final void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
		// Dropped while ignoreCitySelect is set, or when the position is past the current city
		// list.
		if (activity.ignoreCitySelect || pos >= activity.cities.size())
			return;
		activity.curCity = activity.cities.get(pos);
		// Stored rows show at once, before any reload from the sources replaces them.
		activity.refreshTitles();
		// a city with source pages or lists of its own is reloaded from them, at most hourly
		if (!utility.Instance().getCity(activity, activity.curProvince, activity.curCity).isEmpty())
			utility.Instance().LoadHttp(activity, new DismissFinishListener(activity));
	}

	public final void onNothingSelected(AdapterView<?> adapterView) {
	}
}
