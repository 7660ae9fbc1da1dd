/*
 * Main activity and shared hub that other classes reach through the static s_MainActivity.
 * onCreate shows the in-memory province list, then a background ReadConfigTask reads the server
 * config and posts its continuation back, leading to execute, which queues server lists, reads the
 * bundled ones and rebuilds the provinces. The galleries keep their choice in curProvince and
 * curCity, which refreshTitles turns into the shown list: bookmarks, play history, record files or
 * a city's cameras. Listeners and loader threads call back through messageHandler so views change
 * on the UI thread.
 */
package com.zenlavex;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ListView;

import com.base.LoadCityThread;
import com.ui.SelectVideoWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * Main screen: a gallery of provinces (with the "收藏" favourites entry first), a gallery of the
 * chosen province's cities and the list of the chosen city's cameras.
 */
public class wxcs extends Activity {
	/**
	 * Set in onCreate and cleared in onDestroy; background loaders read it and skip their work
	 * when it is null.
	 */
	public static wxcs s_MainActivity = null;
	/**
	 * Base address of the server lists; LoadXmlTask appends /xml/ and a list name to it.
	 */
	public static String s_strServer = null;
	static String configSuffix = "";
	static String configVersion = null;

	/**
	 * The selection starts on the favourites entry with its bookmarks list, matching the first
	 * gallery item.
	 */
	String curProvince = "收藏";
	String curCity = "书签";
	List<String> provinces = new ArrayList<String>();
	List<String> cities = new ArrayList<String>();
	List<TitleInfo> titleInfos = new ArrayList<TitleInfo>();
	List<String> recordFiles = new ArrayList<String>();
	List<videodata> favoriteVideos = new ArrayList<videodata>();

	Gallery provinceGallery = null;
	Gallery cityGallery = null;
	BaseAdapter cityAdapter = null;
	BaseAdapter titleAdapter = null;
	/**
	 * While true, CityItemSelectListener ignores city gallery selections.
	 */
	boolean ignoreCitySelect = false;
	View.OnClickListener itemClickListener = new BookmarkClickListener(this);
	LoadCityThread.OnFinishListener loadHandler = new DismissFinishListener(this);
	MessageHandler messageHandler = new MessageHandler(this);
	ProgressDialog progressDialog = null;

	/** Stored names are "order name", e.g. "W 北京"; the part after the first space is shown. */
	static String getVisalString(String name) {
		if (name == null)
			return "";
		// Without a space indexOf gives -1 and the substring starts at 0, so the whole name is
		// shown.
		return name.substring(name.indexOf(' ') + 1);
	}

	public static int getMaxAdHeight() {
		// One eighth of the screen height in pixels, e.g. 1920 gives 240.
		return Resources.getSystem().getDisplayMetrics().heightPixels / 8;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Published before any loader starts, so the threads started below find the activity.
		s_MainActivity = this;
		utility.Instance().setActivity(this);
		// A server saved in the preferences overrides the bundled address; the tests use this to
		// point at a closed port.
		s_strServer = utility.Instance().getPreferencesValue(this, "server", getString(R.string.server));
		setContentView(R.layout.main);
		provinceGallery = (Gallery) findViewById(R.id.province);
		cityGallery = (Gallery) findViewById(R.id.city);
		cityAdapter = new StringListAdapter(this);
		cityGallery.setAdapter(cityAdapter);
		cityGallery.setOnItemSelectedListener(new CityItemSelectListener(this));
		titleAdapter = new PlaylistAdapter(this);
		ListView titleList = (ListView) findViewById(R.id.title);
		titleList.setAdapter(titleAdapter);
		titleList.setOnItemClickListener(new ItemClickListener(this));
		// At creation provinces is still empty, so the gallery shows only the 收藏 entry until
		// execute reloads.
		refreshProvinces(false);
		// The config read runs off the UI thread; ReadConfigTask posts its continuation to
		// messageHandler.
		new RunnableThread(new ReadConfigTask(this)).start();
	}

	@Override
	protected void onDestroy() {
		// Cleared so loader threads still running stop reaching this destroyed activity.
		s_MainActivity = null;
		utility.Instance().OnDestroy();
		super.onDestroy();
	}

	/** Runs on the UI thread once the server's settings were read, or failed. */
	final void execute() {
		if (utility.Instance().isVersionOutdated())
			utility.Instance().showOutdatedDialog(this);
		// before the bundled lists, whose read time would hold back the server lists for an hour
		utility.Instance().LoadXml(this, new DismissFinishListener(this));
		// Reads the bundled lists into RtspData; refreshProvinces then picks up any provinces they
		// added.
		RtspData.Instance().readXML(this);
		refreshProvinces(true);
		// The key is fVersion:config, then configSuffix, then .xml; null when no version was
		// stored.
		configVersion = utility.Instance().getPreferencesValue(this, "fVersion:config" + configSuffix + ".xml", null);
	}

	final void refreshProvinces(boolean reload) {
		if (reload) {
			List<String> list = RtspData.Instance().getProvincs(this);
			// an unchanged list keeps what the user has chosen
			if (list.equals(provinces))
				return;
			provinces = list;
		}
		List<String> names = new ArrayList<String>();
		// Gallery position 0 is always 收藏, so each province sits one position later than in the
		// provinces list.
		names.add("收藏");
		for (String province : provinces)
			names.add(getVisalString(province));
		provinceGallery.setAdapter(new ArrayAdapter<String>(this, R.layout.item_city, R.id.tv_video_name, names));
		// Set again after every new adapter, since the adapter was replaced.
		provinceGallery.setOnItemSelectedListener(new ProvinceSelectListener(this));
	}

	final void refreshCities() {
		cityAdapter.notifyDataSetChanged();
	}

	final void refreshTitles() {
		// In favourites the city names a list: 书签 for bookmarks, 最近播放 for recent plays, anything
		// else for the record folder's files.
		if (curProvince.equals("收藏")) {
			if (curCity.equals("书签"))
				favoriteVideos = RtspData.Instance().getMyFavPlay(this, 0);
			else if (curCity.equals("最近播放"))
				favoriteVideos = RtspData.Instance().getLastPlay(this);
			else
				recordFiles = SelectVideoWindow.getVideoFileNames(config.getRecordPath());
		} else {
			titleInfos = RtspData.Instance().getTitleInfoOfCity(this, curProvince, curCity);
		}
		// Only the list of the current case is replaced; the others keep their last contents.
		titleAdapter.notifyDataSetChanged();
	}

	final void onServerTimeout() {
		refreshProvinces(true);
	}

	/** Shows a waiting dialog; message what follows after ms unless a load ends first. */
	final void showProgressDialog(String title, String message, int what, int ms) {
		progressDialog = ProgressDialog.show(this, title, message);
		messageHandler.sendEmptyMessageDelayed(what, ms);
	}

	final int secondsSinceUpdate(String url) {
		// Seconds since lastReadTime was saved for the url, e.g. saved at 1000 and now 4600 gives
		// 3600; a url never read gives the whole epoch time, so it counts as long stale.
		return (int) (System.currentTimeMillis() / 1000) - utility.Instance().getIntPreferencesValue(this, "lastReadTime:" + url, 0);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item ids 1 and 2 are what onOptionsItemSelected checks.
		menu.add(0, 1, 0, "退出");
		menu.add(0, 2, 0, "清除数据");
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Any id other than 1 is taken as clear data.
		if (item.getItemId() == 1)
			new AlertDialog.Builder(this).setTitle("是否退出？")
					.setPositiveButton("确定", new QuitClickListener(this))
					.setNegativeButton("取消", new CancelClickListener(this)).show();
		else
			new AlertDialog.Builder(this).setTitle("是否清除所有数据？")
					.setPositiveButton("确定", new ClearDataClickListener(this))
					.setNegativeButton("取消", new EmptyClickListener(this)).show();
		return true;
	}
}
