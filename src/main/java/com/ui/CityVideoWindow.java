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

/**
 * Popup gallery of a city and area's titles; entries whose title starts with '!' or '#' are
 * hidden.
 */
public class CityVideoWindow extends PopupWindow {
    /**
     * Callback with the chosen entry's three string fields.
     */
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

    public CityVideoWindow(Activity activity2, String city2, String area2) {
        super(activity2);
        this.city = city2;
        this.area = area2;
        this.activity = activity2;
        this.m_popuView = activity2.getLayoutInflater().inflate(R.layout.selectvideo, null);
        setBackgroundDrawable(null);
        setContentView(this.m_popuView);
        this.gallery = (Gallery) this.m_popuView.findViewById(R.id.gallery);
        this.gallery.setUnselectedAlpha(0.7f);
        this.gallery.setSpacing(2);
        this.gallery.setOnItemClickListener(new CityVideoItemClickListener(this));
        // The fields already equal the arguments and the list is empty, so this first load is not
        // skipped.
        Reflah(city2, area2);
    }

    /**
     * Skips reloading when either argument is null, or when the same city and area are already
     * loaded with a non-empty list.
     */
    public void Reflah(String str, String str2) {
        if (!(str == null || str2 == null || (this.city != null && this.area != null && this.city.equals(str) && this.area.equals(str2) && this.items != null && this.items.size() > 0))) {
            this.city = str;
            this.area = str2;
            List titleInfoOfCity = RtspData.Instance().getTitleInfoOfCity(this.activity, str, str2);
            this.items.clear();
            for (int i = 0; i < titleInfoOfCity.size(); i++) {
                TitleInfo titleInfo = (TitleInfo) titleInfoOfCity.get(i);
                if (!(titleInfo.mStrTitle.indexOf('!') == 0 || titleInfo.mStrTitle.indexOf('#') == 0)) {
                    this.items.add(titleInfo);
                }
            }
            this.adapter = new CityVideoAdapter(this);
            this.gallery.setAdapter(this.adapter);
        }
    }

    /**
     * Always returns 0.
     */
    public int SetOnSelectListener(OnFileSelect listener) {
        this.fileSelectListener = listener;
        return 0;
    }
}
