/*
 * Handles a pick from the city video window, acting only when province, city and title are all
 * non-empty: it stores them on the player, stops any recording, hides the window, reopens video
 * and shows the combined title.
 */
package com.zenlavex;

import com.ui.CityVideoWindow;

final class CitySelectListener implements CityVideoWindow.OnFileSelect {
	/**构造函数，获取父界面对象。*/
	CitySelectListener(VideoPlayer instance) {
		player = instance;
	}
	/**选择并打开指定城市视频*/
	@Override
	public final int OnFileSelect(String provincestr, String citystr, String titlestr) {
		if(provincestr!=null&&provincestr.length()>0)
		{
			if(citystr!=null&&citystr.length()>0)
			{
				if(titlestr!=null&&titlestr.length()>0)
				{
					player.provinceName = provincestr;
					player.cityName = citystr;
					player.titleName = titlestr;
					player.nativePlayer.CancelRecord();
					player.hideCityWindow();
					player.openVideo();
					player.titleView.setText(wxcs.getVisalString(player.provinceName)+" "+wxcs.getVisalString(player.cityName)+" "+player.titleName);
				}
			}
		}
		// Returns 0 whether or not the selection was applied.
		return 0;
	}
	private VideoPlayer player = null;
}
