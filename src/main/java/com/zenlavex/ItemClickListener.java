/*
 * Routes a tap in the wxcs list to playback or loading, based on which list is showing: recorded
 * files, favorite videos, or the current city's title entries. Recordings and ordinary entries
 * start VideoPlayer with province, city and title extras. Entries with tmss or tivc addresses go
 * to an external viewer. Titles marked for loading start a background thread that reports through
 * activity.loadHandler. Each branch checks pos against its list's size, so a tap outside the list
 * does nothing.
 */
package com.zenlavex;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.base.LoadCityThread;
import com.base.ReflashCellcomCity;
import com.base.ReflashThreadgpernet;

final class ItemClickListener implements AdapterView.OnItemClickListener
{
	private wxcs activity;
	
	ItemClickListener(wxcs activity) {
		this.activity = activity;
	}

	public final void onItemClick(AdapterView<?> adapterView, View view,
			int pos, long id) {
		// This literal must match the pseudo-province that ProvinceSelectListener sets for
		// position 0; under it, the city string chooses between recordFiles and favoriteVideos.
		if (activity.curProvince.equals("收藏")) {
			if (activity.curCity.equals("历史录像")) {
				if (activity.recordFiles != null
						&& activity.recordFiles.size() > pos && activity.recordFiles.get(pos) != null) {
					Intent intent = new Intent();

					String tempitem = activity.recordFiles.get(pos);

					// strip the directory and the extension to get the title
					int indexpos = tempitem.lastIndexOf('/');
					// Stripping happens only when a slash sits past index 0.
					// "/mnt/sdcard/a/cam1.mp4" becomes "cam1", but "cam1.mp4" has no slash, keeps
					// its extension and is looked up as is.
					if (indexpos > 0) {
						tempitem = tempitem.substring(indexpos + 1);

						indexpos = tempitem.lastIndexOf('.');
						if (indexpos > 0) {
							tempitem = tempitem.substring(0, indexpos);
						}
					}

					// If this lookup finds nothing, the player still gets the filename extra but
					// no province, city or title.
					videodata videodata = RtspData.Instance().getVideoByTitle(
							activity, tempitem);

					intent.setClass(activity, VideoPlayer.class);

					if (videodata != null)
						intent.putExtra("province", videodata.mStrProvince);

					if (videodata != null)
						intent.putExtra("city", videodata.mStrCity);

					if (videodata != null)
						intent.putExtra("title", videodata.mStrTitle);

					intent.putExtra("filename", activity.recordFiles.get(pos));
					activity.startActivity(intent);
				}
			} else if (activity.favoriteVideos.size() > pos) {
				videodata videodata = activity.favoriteVideos.get(pos);
				// A tmss address is handed to whatever app handles it; startActivity throws when
				// no such app is installed, and the catch then offers the plugin install dialog.
				if (videodata.mStrUrl != null && videodata.mStrUrl.contains("tmss://")) {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse(videodata.mStrUrl));
					try {
						activity.startActivity(intent);
					} catch (Exception e) {
						utility.Instance().showPluginInstallDialog(activity);
					}
				} else {
					Intent intent = new Intent();
					intent.setClass(activity, VideoPlayer.class);
					intent.putExtra("province", videodata.mStrProvince);
					intent.putExtra("city", videodata.mStrCity);
					intent.putExtra("title", videodata.mStrTitle);
					activity.startActivity(intent);
				}
			}
		} else {
			if (activity.titleInfos.size() > pos) {
				TitleInfo titleinfo = activity.titleInfos.get(pos);
				if (titleinfo != null) {
					
					String mTitle = titleinfo.mStrTitle;
					// Entries whose title contains this marker are placeholders to load, not to
					// play. If the URL is null or shorter than six characters, the tap does
					// nothing.
					if (mTitle.contains("单击加载")) {
						if (titleinfo.mStrUrl != null && titleinfo.mStrUrl.length() >= 6) {
							// Prefix order matters because "#5", "#3" and "#2" are tested before
							// the bare '#' case. So "#2abc" goes to ReflashThreadgpernet and
							// "#9abc" to LoadCityThread, while a title without '#' at index 0 also
							// goes to ReflashThreadgpernet.
							if (mTitle.indexOf("#5") == 0) {
								activity.showProgressDialog("正在加载",
										"正在加载摄像头信息", 14,
										20000);
								// The last argument is true only when titleInfos has at most one
								// entry. Since pos is below the size, that means exactly one, for
								// example a city whose only row is the load marker.
								new ReflashCellcomCity(activity.curProvince, activity.curCity, mTitle, titleinfo.mStrUrl, activity.loadHandler, activity.titleInfos.size() > 1 ? false : true)
										.start();
							}
							else if (mTitle.indexOf("#3") == 0) {
								activity.showProgressDialog("正在加载",
										"正在加载摄像头信息", 14,
										20000);
								new ReflashCellcomCity(activity.curProvince, activity.curCity, mTitle, titleinfo.mStrUrl, activity.loadHandler, activity.titleInfos.size() > 1 ? false : true)
										.start();
							}
							else if (mTitle.indexOf("#2") == 0) {
								activity.showProgressDialog("正在加载",
										"正在加载摄像头信息", 14,
										20000);

								new ReflashThreadgpernet(activity.curProvince, activity.curCity, mTitle, titleinfo.mStrUrl, activity.loadHandler, activity.titleInfos.size() > 1 ? false : true)
										.start();
							}
							else if (mTitle.indexOf('#') == 0) {
								activity.showProgressDialog("正在加载",
										"正在加载摄像头信息", 14,
										20000);
								new LoadCityThread(activity.curProvince, activity.curCity, mTitle, titleinfo.mStrUrl, activity.loadHandler)
										.start();
							}
							else {
								activity.showProgressDialog("正在加载",
										"正在加载摄像头信息", 14,
										20000);
								new ReflashThreadgpernet(activity.curProvince, activity.curCity, mTitle, titleinfo.mStrUrl, activity.loadHandler, activity.titleInfos.size() > 1 ? false : true)
										.start();
							}
						}
					} else {
						// Only TIVC is matched in both upper and lower case; a mixed-case "Tivc:"
						// address falls through to the built-in player.
						if (titleinfo.mStrUrl != null && (titleinfo.mStrUrl.contains("tmss://") || titleinfo.mStrUrl.contains("TIVC:") || titleinfo.mStrUrl.contains("tivc:")))
						{
							Intent intent = new Intent(Intent.ACTION_VIEW);
							intent.setData(Uri.parse(titleinfo.mStrUrl));
					    
							utility.Log("", "tplay " + titleinfo.mStrUrl);
							try {
						    	activity.startActivity(intent);
							} catch (Exception e) {
					    	    Toast.makeText(activity, "请先下载并安装tplayer", Toast.LENGTH_SHORT).show();
					    	    utility.Instance().showPluginInstallDialog(activity);
							}
						}
						else {
							// Ordinary entries reach VideoPlayer as the current province, city and
							// title text, not as a URL.
							Intent intent = new Intent();
							intent.setClass(activity,
									VideoPlayer.class);

							intent.putExtra("province", activity.curProvince);

							intent.putExtra("city", activity.curCity);
							intent.putExtra("title", mTitle);

							activity.startActivity(intent);
						}
					}
				}
			}
		}
	}
}
