/*
 * Reacts to a province choice in the wxcs gallery: it replaces activity.cities, resets the city
 * gallery to its first entry, and loads titles at once when the province has a single city.
 * Position 0 is a fixed favorites entry whose city names ItemClickListener compares against.
 */
package com.zenlavex;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

final class ProvinceSelectListener implements AdapterView.OnItemSelectedListener
{
	private wxcs activity;
	
	ProvinceSelectListener(wxcs activity) {
		this.activity = activity;
	}
	
	public final void onItemSelected(AdapterView<?> adapterView, View view,
			int pos,long id) {
		// Real provinces sit one slot after the favorites entry, so pos 3 reads provinces.get(2).
		if (pos > 0) {
			pos --;
			activity.curProvince = activity.provinces.get(pos);
			activity.cities = RtspData.Instance().getCityOfProvinc(activity, activity.curProvince, true);
			activity.cityAdapter.notifyDataSetChanged();

			utility.Log("", " mGalleryProvince.setOnItemSelectedListener " + pos);

			// move the city selection away and back so the first city is selected again
			activity.ignoreCitySelect = true;
			// ignoreCitySelect is true only during the move to index 1 and is false again before
			// the move to 0, so only the second move goes through unflagged.
			activity.cityGallery.setSelection(1,true);
			activity.ignoreCitySelect = false;
			activity.cityGallery.setSelection(0,true);

			// With exactly one city, its titles load here; otherwise titleInfos is left as it was.
			if (activity.cities.size() == 1) {
				activity.curCity = activity.cities.get(0);

				activity.titleInfos = RtspData.Instance().getTitleInfoOfCity(activity, activity.curProvince, activity.curCity);
				activity.titleAdapter.notifyDataSetChanged();
			}
		} else {
			// These three names must stay equal to the strings ItemClickListener tests, since
			// "历史录像" selects the recorded-files branch there. This branch loads no titles.
			activity.curProvince = "收藏";
			
			activity.cities = new ArrayList<String>();
			activity.cities.add("书签");
			activity.cities.add("最近播放");
			activity.cities.add("历史录像");
			activity.cityAdapter.notifyDataSetChanged();
			
			utility.Log("", " mGalleryProvince.setOnItemSelectedListener " + pos);
			
			activity.ignoreCitySelect = true;
			activity.cityGallery.setSelection(1,true);
			activity.ignoreCitySelect = false;
			activity.cityGallery.setSelection(0,true);
		}
	}      

	public final void onNothingSelected(AdapterView<?> adapterView)
	{
	}
}
