/*
 * A popup holding a Gallery of titles for one city and area, loaded from RtspData and shown
 * through a CityVideoAdapter built over this window. The constructor inflates the selectvideo
 * layout, wires the item-click listener and performs the first load through Reflah. Later Reflah
 * calls reload only when the city or area changes or nothing was loaded. A listener set with
 * SetOnSelectListener is kept in fileSelectListener.
 */
package com.ui;

import android.app.Activity;
import android.view.View;
import android.widget.Gallery;
import android.widget.PopupWindow;

import com.zenlavex.R;
import com.zenlavex.RtspData;
import com.zenlavex.TitleInfo;

import java.util.ArrayList;
import java.util.List;

public class CityVideoWindow extends PopupWindow {
    public interface OnFileSelect {
        int OnFileSelect(String province, String city, String title);
    }

    CityVideoAdapter adapter = null;
    Activity activity = null;
    String area = "";
    String city = "";
    OnFileSelect fileSelectListener = null;
    private Gallery gallery = null;
    List<TitleInfo> items = new ArrayList<TitleInfo>();
    private String lastKey = "";
    public View m_popuView;

    public CityVideoWindow(Activity activity, String city, String area) {
        super(activity);
        this.city = city;
        this.area = area;
        this.activity = activity;
        this.m_popuView = activity.getLayoutInflater().inflate(R.layout.selectvideo, null);
        setBackgroundDrawable(null);
        setContentView(this.m_popuView);
        this.gallery = (Gallery) this.m_popuView.findViewById(R.id.gallery);
        this.gallery.setUnselectedAlpha(0.7f);
        this.gallery.setSpacing(2);
        this.gallery.setOnItemClickListener(new CityVideoItemClickListener(this));
        // The fields already equal the arguments here, but items is still empty, so Reflah does
        // not skip and performs the first load.
        Reflah(city, area);
    }

    public void Reflah(String city, String area) {
        // Does nothing if either argument is null, or if both match the current city and area and
        // items is non-empty; for example, calling twice with the same pair reloads only if the
        // first call found no titles.
        if (!(city == null || area == null || (this.city != null && this.area != null && this.city.equals(city) && this.area.equals(area) && this.items != null && this.items.size() > 0))) {
            this.city = city;
            this.area = area;
            List titleInfoOfCity = RtspData.Instance().getTitleInfoOfCity(this.activity, city, area);
            this.items.clear();
            for (int i = 0; i < titleInfoOfCity.size(); i++) {
                TitleInfo titleInfo = (TitleInfo) titleInfoOfCity.get(i);
                // Titles whose first character is '!' or '#' are left out of the gallery.
                if (!(titleInfo.mStrTitle.indexOf('!') == 0 || titleInfo.mStrTitle.indexOf('#') == 0)) {
                    this.items.add(titleInfo);
                }
            }
            // Builds a fresh adapter over the rebuilt items on each reload and attaches it to the
            // gallery.
            this.adapter = new CityVideoAdapter(this);
            this.gallery.setAdapter(this.adapter);
        }
    }

    public int SetOnSelectListener(OnFileSelect listener) {
        this.fileSelectListener = listener;
        return 0;
    }
}
