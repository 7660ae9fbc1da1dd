/*
 * Adapter for the main list, whose source depends on activity.curCity: "最近播放" and "书签" use
 * favoriteVideos, "历史录像" uses recordFiles paths, and any other value uses titleInfos. getCount and
 * getView make the same choice, so both need changing together when a mode is added. Each getView
 * call inflates a new row, and favorite and plain title rows carry a TitleInfo tag and
 * itemClickListener on the mark area.
 */
package com.zenlavex;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;

/**
 * 主界面播放列表适配器
 */
final class PlaylistAdapter extends BaseAdapter {
	/** 主界面播放列表适配器 */
	PlaylistAdapter(wxcs instance) {
		activity = instance;
	}

	/**
	 * 获得列表长度
	 */
	@Override
	public final int getCount() {
		if (activity.curCity!=null&&activity.curCity.equals("最近播放")) {
			return activity.favoriteVideos != null ? activity.favoriteVideos.size() : 0;
		}else
		if (activity.curCity!=null&&activity.curCity.equals("书签")) {
			return activity.favoriteVideos != null ? activity.favoriteVideos.size() : 0;
		}else
		if (activity.curCity!=null&&activity.curCity.equals("历史录像")) {
			return activity.recordFiles != null ? activity.recordFiles.size() : 0;
		}
		else {
			return activity.titleInfos != null ? activity.titleInfos.size () : 0;
		}
	}
	/**
	 * 加载单个列表项目
	 */
	@Override
	public final View getView(int index, View view, ViewGroup parent) {
		view = activity.getLayoutInflater().inflate(R.layout.item_video, null);
		TextView nameLabel = (TextView)view.findViewById(R.id.tv_video_name);
		TextView timeLabel = (TextView)view.findViewById(R.id.tv_video_time);
		ImageView videoType = (ImageView)view.findViewById(R.id.img_video_type);
		ImageView markView = (ImageView)view.findViewById(R.id.img_video_mark);
		((View)markView.getParent()).setVisibility(View.GONE);
		if (activity.curCity!=null&&(activity.curCity.equals("最近播放")||activity.curCity.equals("书签"))) {
			videodata entity=null;
			if(activity.favoriteVideos.size()>index){
				entity = activity.favoriteVideos.get(index);
			}
			if (entity!=null && entity.mStrTitle != null) {
				nameLabel.setText(wxcs.getVisalString(entity.mStrProvince)
						+ " " + wxcs.getVisalString(entity.mStrCity) + " " + wxcs.getVisalString(entity.mStrTitle));
			}
			timeLabel.setVisibility(View.GONE);
			((View)markView.getParent()).setVisibility(View.VISIBLE);
			markView.setSelected(entity.mPlayMode!=0);
			// Copies the favorite into a TitleInfo so the click listener gets the same type as on
			// title rows.
			TitleInfo info = new TitleInfo();
			info.mPlayMode = entity.mPlayMode;
			info.mStrCity = entity.mStrCity;
			info.mStrProvince = entity.mStrProvince;
			info.mStrTitle = entity.mStrTitle;
			info.mStrUrl = entity.mStrUrl;
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)nameLabel.getLayoutParams();
			// A right margin of 60 keeps the name clear of the shown mark; record rows use 10
			// because their mark is hidden.
			lp.rightMargin = 60; 
			nameLabel.setLayoutParams(lp);
	       
			((View)markView.getParent()).setTag(info);
			((View)markView.getParent()).setOnClickListener(activity.itemClickListener);
		}else if(activity.curCity!=null&&activity.curCity.equals("历史录像")){
			// A row past the list, or one with a null path, keeps its inflated name text.
			if(activity.recordFiles!=null&&activity.recordFiles.size()>index&&activity.recordFiles.get(index)!=null){
				videoType.setImageResource(R.drawable.small_video);
				String size="";
				File file= new File(activity.recordFiles.get(index));
				if(file.exists())
				{
					// Size is in whole kilobytes by integer division, e.g. 5000 bytes gives "4K";
					// a missing file shows no size.
					size="文件大小:"+file.length()/1024+"K";
				}
				String path = activity.recordFiles.get(index);
				int start = path.lastIndexOf('/');
				// Only a slash after the first character trims the name: "/sd/a.mp4" gives
				// "a.mp4", while "/a.mp4" stays whole.
				if(start>0){
					start++;
					path = path.substring(start);
				}
				RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)nameLabel.getLayoutParams();
				lp.rightMargin = 10; 
				nameLabel.setLayoutParams(lp);
				nameLabel.setText(path+"\r\n"+size);
			}
			timeLabel.setVisibility(View.GONE);
			((View)markView.getParent()).setVisibility(View.GONE);
		}else{
			if (activity.titleInfos.size() > index) {
				TitleInfo item = activity.titleInfos.get(index);
				String title = item.mStrTitle;
				StringBuffer sb = new StringBuffer();
				if (title.indexOf('#') == 0 || title.indexOf('!') == 0)
					videoType.setImageResource(R.drawable.small_swf);
				// Titles starting with "#2", "#3", "#5" or "!" take the update age branch below.
				// Titles with no leading '#' get the mark, and any other leading '#' (e.g. "#1x")
				// gets a version comparison.
				if (title.indexOf("#2") != 0 && title.indexOf("#3") != 0 && title.indexOf("#5") != 0 && title.indexOf("!") != 0) {
					if (title.indexOf('#') != 0 && title.indexOf('!') != 0) {
						timeLabel.setVisibility(View.GONE);
						((View)markView.getParent()).setVisibility(View.VISIBLE);
						markView.setSelected(item.mPlayMode!=0);
						RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)nameLabel.getLayoutParams();
						lp.rightMargin = 60; 
						nameLabel.setLayoutParams(lp);
						// The item gets the current city and province before it is tagged, so the
						// tag carries them.
						item.mStrCity = activity.curCity;
						item.mStrProvince = activity.curProvince;
						((View)markView.getParent()).setTag(item);
						((View)markView.getParent()).setOnClickListener(activity.itemClickListener);
					} else {
						String loadedVersion = config.Instance().GetLoadFileVersion(activity, item.mStrUrl);
						String serverVersion = config.Instance().GetFileVersion(activity, item.mStrUrl);
						// TextView.length() is the label's current text length, so version text is
						// written only when the inflated label already has text and the server
						// version is non-empty.
						if(timeLabel.length() > 0 && serverVersion.length() > 0){						 
							 if (serverVersion.equals(loadedVersion)){
								 timeLabel.setText(sb.append("无需升级").append("\r\n当前版本:"+loadedVersion).toString());
								 timeLabel.setTextColor(0x60000000);
							 }
							 else {
								 timeLabel.setText(sb.append("可升级至").append("\r\n最新版本:"+serverVersion).toString());
								 timeLabel.setTextColor(0xFF008000);
							 }
						}
					}
				} else {
					String serverVersion = config.Instance().GetFileVersion(activity, item.mStrUrl);
					if (timeLabel.length() > 0 && serverVersion.length() > 0) {
						// Age takes the first bound it falls under: 300 seconds is not under 5
						// minutes but is under 20, giving "20分钟前更新". 30 days or more leaves the
						// buffer empty.
						int seconds = activity.secondsSinceUpdate(item.mStrUrl);
						if (seconds < 60)
							sb.append("1分钟前更新");
						else if (seconds < 5 * 60)
							sb.append("5分钟前更新");
						else if (seconds < 20 * 60)
							sb.append("20分钟前更新");
						else if (seconds < 60 * 60)
							sb.append("1小时前更新");
						else if (seconds < 24 * 60 * 60)
							sb.append("1天前更新");
						else if (seconds < 7 * 24 * 60 * 60)
							sb.append("1星期前更新");
						else if (seconds < 30 * 24 * 60 * 60)
							sb.append("1个月前更新");

						// An empty buffer means no bucket matched, so a green prompt replaces the
						// dimmed age.
						if (sb.toString().length() > 0) {
                            timeLabel.setText(sb.toString());
                            timeLabel.setTextColor(0x60000000);
			            } else {
			            	timeLabel.setText("该更新了");
			            	timeLabel.setTextColor(0xFF008000);
			            }

					}
				}
				nameLabel.setText(wxcs.getVisalString(title));
			}
			// Only title mode rows get the odd position tint.
			if ((index & 1) != 0)
                view.setBackgroundColor(0x20808080);
		}

		return view;
	}
	/**模拟列表适配器方法，获取指定项目对象。*/
	@Override
	public final Object getItem(int index){
		return null;
	}
	/**模拟列表适配器方法，获取指定项目id。*/
	@Override
	public final long getItemId(int index){
		return 0;
	}
	private wxcs activity = null;
}
