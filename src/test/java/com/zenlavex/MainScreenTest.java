/*
 * Robolectric tests that drive the main screen activity `wxcs` through its province gallery, city
 * gallery and camera list, its option-menu dialogs and the `RtspData` provider singleton behind
 * them. The helpers ask the list adapter for row views, click rows the way a tap would, and wait
 * on the activity's own fields, because selecting a province or city refills the lists
 * asynchronously. Results are read from public fields of `wxcs`, from row text, and from the next
 * activity the shadow recorded as started. `RtspData.Instance()` is shared state for the run, and
 * one test clears its static `instance` field to get a fresh one.
 */
package com.zenlavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ui.SelectVideoWindow;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class MainScreenTest extends AppTestCase {
	/**
	 * Passes a null convertView, so each call builds a new row from the adapter's current data; a
	 * row fetched earlier is not updated after a later change.
	 */
	private static View row(ListView list, int pos) {
		return list.getAdapter().getView(pos, null, list);
	}

	private static String text(ListView list, int pos) {
		return ((TextView) row(list, pos).findViewById(R.id.tv_video_name)).getText().toString();
	}

	/**
	 * Hands the built row, its position and id 0 to `performItemClick`, so the list's item-click
	 * listener runs just as for a tap.
	 */
	private static void click(ListView list, int pos) {
		list.performItemClick(row(list, pos), pos, 0);
	}

	private wxcs browse(int province, String city) throws Exception {
		wxcs main = startMain();
		main.provinceGallery.setSelection(province);
		// Choosing a province first resets the current city to the new list's first entry; waiting
		// for that reset stops it from overwriting the city chosen on the next line.
		waitFor(() -> main.cities.contains(city) && main.curCity.equals(main.cities.get(0)));
		main.cityGallery.setSelection(main.cities.indexOf(city));
		waitFor(() -> main.curCity.equals(city));
		return main;
	}

	/**
	 * Gallery position 0 is the favourites entry, so the first bundled province sits at position 1
	 * and is shown without its letter prefix, while `provinces` keeps names such as "A 北京".
	 */
	@Test
	public void startShowsBundledProvincesAfterFavourites() throws Exception {
		wxcs main = startMain();
		assertEquals("[A 北京, B 上海, C 广东, D 湖南]", main.provinces.toString());
		assertEquals("收藏", main.provinceGallery.getAdapter().getItem(0));
		assertEquals("北京", main.provinceGallery.getAdapter().getItem(1));
		// The favourites entry has three fixed pseudo-cities: bookmarks, recent plays and
		// recordings, at positions 0, 1 and 2.
		assertEquals("[书签, 最近播放, 历史录像]", main.cities.toString());
	}

	@Test
	public void browseProvinceThenCity() throws Exception {
		// Province position 1 rather than 0 because the favourites entry comes first in the
		// gallery.
		wxcs main = browse(1, "A 东城");
		assertEquals("[A 东城, B 西城]", main.cities.toString());
		ListView list = (ListView) main.findViewById(R.id.title);
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("长安街东单", text(list, 0));
		// The same `ListView` is refilled for the new city, so the row text is read again through
		// a freshly built row.
		main.cityGallery.setSelection(1);
		waitFor(() -> main.curCity.equals("B 西城"));
		assertEquals("西单路口", text(list, 0));
	}

	@Test
	public void rowClickOpensPlayerWithCamera() throws Exception {
		wxcs main = browse(1, "A 东城");
		// Row 1 of "A 东城" is "王府井"; the started intent carries the province, city and title that
		// identify it.
		click((ListView) main.findViewById(R.id.title), 1);
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(VideoPlayer.class.getName(), intent.getComponent().getClassName());
		assertEquals("A 北京", intent.getStringExtra("province"));
		assertEquals("A 东城", intent.getStringExtra("city"));
		assertEquals("王府井", intent.getStringExtra("title"));
		// a stale click past the end of the list does nothing
		((ListView) main.findViewById(R.id.title)).performItemClick(null, main.titleInfos.size(), 0);
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void tmssRowOpensExternalPlayerElseOffersPlugin() throws Exception {
		// Row 1 of "B 西城" has a tmss address, which is opened with `ACTION_VIEW` rather than with
		// `VideoPlayer`.
		wxcs main = browse(1, "B 西城");
		ListView list = (ListView) main.findViewById(R.id.title);
		click(list, 1);
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("tmss://localhost:8000/cam/xicheng", intent.getDataString());

		// With activity checking on, Robolectric fails a start whose intent no activity resolves,
		// so the same click now finds no viewer and offers the plugin dialog instead.
		shadowOf(app).checkActivities(true);
		click(list, 1);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("插件安装", shadowOf(dialog).getTitle());

		// the plugin comes over https: a configured https address, else the default one
		shadowOf(app).checkActivities(false);
		// The address is saved after the dialog was built and is still used, so the positive
		// button reads the preference at click time.
		utility.Instance().SaveStringPreference(main, "tplayerurl", "https://p/t.apk");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs work the click posted to the main looper before the started activity is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("https://p/t.apk", shadowOf(main).getNextStartedActivity().getDataString());
		// An empty preference falls back to a built-in address, of which only the https scheme is
		// checked.
		utility.Instance().SaveStringPreference(main, "tplayerurl", "");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shadowOf(main).getNextStartedActivity().getDataString().startsWith("https://"));
	}

	@Test
	public void starBookmarksCameraAndBookmarksListOpensIt() throws Exception {
		wxcs main = browse(1, "A 东城");
		ListView list = (ListView) main.findViewById(R.id.title);
		// The clickable star is the parent of the mark image, not the image itself.
		View star = (View) row(list, 1).findViewById(R.id.img_video_mark).getParent();
		assertEquals(View.VISIBLE, star.getVisibility());
		star.performClick();
		// `mPlayMode` 1 marks a bookmarked row, and the rebuilt row shows its mark as selected.
		assertEquals(1, main.titleInfos.get(1).mPlayMode);
		assertTrue(row(list, 1).findViewById(R.id.img_video_mark).isSelected());

		// Gallery position 0 is favourites, whose first city is the bookmarks list.
		main.provinceGallery.setSelection(0);
		waitFor(() -> main.curProvince.equals("收藏") && main.curCity.equals("书签"));
		assertEquals(1, list.getAdapter().getCount());
		// Favourites rows join province, city and title with the letter prefixes removed.
		assertEquals("北京 东城 王府井", text(list, 0));
		click(list, 0);
		assertEquals("王府井", shadowOf(main).getNextStartedActivity().getStringExtra("title"));

		((View) row(list, 0).findViewById(R.id.img_video_mark).getParent()).performClick();
		// Unstarring from the bookmarks list removes the entry, so a click on position 0 of the
		// now-empty list starts nothing.
		assertEquals(0, main.favoriteVideos.size());
		list.performItemClick(null, 0, 0);
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void recentPlaysNewestFirst() throws Exception {
		wxcs main = startMain();
		for (String title : new String[] { "王府井", "长安街东单" }) {
			videodata data = RtspData.Instance().getVideoData(main, "A 北京", "A 东城", title);
			// Adding the title length (3 for "王府井", 5 for "长安街东单") makes the second play newer
			// even within the same millisecond, so the expected order is fixed.
			data.mLastOkTime = System.currentTimeMillis() + title.length();
			RtspData.Instance().UpdateOrInsert(main, data);
		}
		// City position 1 under favourites is the recent-plays list, newest first.
		main.cityGallery.setSelection(1);
		waitFor(() -> main.curCity.equals("最近播放"));
		ListView list = (ListView) main.findViewById(R.id.title);
		assertEquals("北京 东城 长安街东单", text(list, 0));
		assertEquals("北京 东城 王府井", text(list, 1));
		click(list, 1);
		assertEquals("王府井", shadowOf(main).getNextStartedActivity().getStringExtra("title"));
	}

	@Test
	public void recordingsListSizesAndPlaysFile() throws Exception {
		File folder = new File(config.getRecordPath());
		folder.mkdirs();
		File file = new File(folder, "王府井.mp4");
		try (FileOutputStream out = new FileOutputStream(file)) {
			// 3 × 1024 zero bytes, shown below as "3K".
			out.write(new byte[3 * 1024]);
		}
		// A file that is not `.mp4` is left out, so the list holds one row.
		new File(folder, "notes.txt").createNewFile();
		wxcs main = startMain();
		main.cityGallery.setSelection(2);
		waitFor(() -> main.curCity.equals("历史录像"));
		ListView list = (ListView) main.findViewById(R.id.title);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("王府井.mp4\r\n文件大小:3K", text(list, 0));
		click(list, 0);
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(file.getPath(), intent.getStringExtra("filename"));
		assertEquals("A 东城", intent.getStringExtra("city"));
	}

	/**
	 * Opens the option-menu item with the given id, presses a button on the dialog it shows, then
	 * idles the main looper so the button's posted work runs.
	 */
	private static void answer(wxcs main, int item, int button) throws Exception {
		shadowOf(main).clickMenuItem(item);
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void quitAndClearDataAskFirst() throws Exception {
		wxcs main = startMain();
		// Menu item 1 asks before quitting; only the positive button finishes the activity.
		answer(main, 1, DialogInterface.BUTTON_NEGATIVE);
		assertTrue(!main.isFinishing());
		answer(main, 1, DialogInterface.BUTTON_POSITIVE);
		assertTrue(main.isFinishing());

		wxcs other = startMain();
		// Menu item 2 clears data: the negative button keeps the four bundled provinces, while the
		// positive one empties the provider and the default shared preferences and then finishes.
		answer(other, 2, DialogInterface.BUTTON_NEGATIVE);
		assertEquals(4, RtspData.Instance().getProvincs(other).size());
		answer(other, 2, DialogInterface.BUTTON_POSITIVE);
		assertEquals(0, RtspData.Instance().getProvincs(other).size());
		assertTrue(PreferenceManager.getDefaultSharedPreferences(other).getAll().isEmpty());
		assertTrue(other.isFinishing());
	}

	@Test
	public void alarmStartsMainScreen() throws Exception {
		// Checks that the receiver is declared, then calls it directly; the main screen it starts
		// needs `FLAG_ACTIVITY_NEW_TASK` because the context is the application, not an activity.
		assertNotNull(app.getPackageManager().getReceiverInfo(new ComponentName(app, AlarmReceiver.class), 0));
		new AlarmReceiver().onReceive(app, new Intent());
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertEquals(wxcs.class.getName(), intent.getComponent().getClassName());
		assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}

	@Test
	public void providerSelectionsGroupAndFilterTypes() throws Exception {
		wxcs main = startMain();
		// With `true` every city of "D 湖南" is returned; after the singleton is cleared, `false`
		// returns only "A 长沙", so the flag filters cities by type.
		List all = RtspData.Instance().getCityOfProvinc(main, "D 湖南", true);
		assertEquals("[A 长沙, B 株洲, C 湘潭]", all.toString());
		org.robolectric.util.ReflectionHelpers.setStaticField(RtspData.class, "instance", null);
		assertEquals("[A 长沙]", RtspData.Instance().getCityOfProvinc(main, "D 湖南", false).toString());
		// In "B 株洲" the row's title is the address itself: `getUri` returns it, but `getVideoData`
		// finds no camera under that title.
		assertEquals("http://localhost:8000/page/portal.html", RtspData.Instance().getUri(main, "D 湖南", "B 株洲", "http://localhost:8000/page/portal.html"));
		assertEquals(null, RtspData.Instance().getVideoData(main, "D 湖南", "B 株洲", "http://localhost:8000/page/portal.html"));
	}

	@Test
	public void providerUpdateIsKeyedOnValues() throws Exception {
		wxcs main = startMain();
		// `UpdateBookMark` marks only the row matching all three keys; the other camera in the
		// same city keeps `mPlayMode` 0.
		RtspData.Instance().UpdateBookMark(main, "A 北京", "A 东城", "王府井", 1);
		assertEquals(1, RtspData.Instance().getMyFavPlay(main, 0).size());
		assertEquals(1, RtspData.Instance().getVideoData(main, "A 北京", "A 东城", "王府井").mPlayMode);
		assertEquals(0, RtspData.Instance().getVideoData(main, "A 北京", "A 东城", "长安街东单").mPlayMode);
	}

	@Test
	public void readXmlSkipsStoredVersionAndDecodesAmpersand() throws Exception {
		wxcs main = startMain();
		// The province and city carry no `order` attribute, and the stored names get the prefix "W
		// "; the test expects `::1;` in the url to come back as `&`.
		String xml = "<c version=\"5\"><province name=\"江苏\"><city name=\"南京\"><video name=\"新街口\">"
				+ "<url>rtsp://h/a?x=1::1;y=2</url></video></city></province></c>";
		RtspData.Instance().readXML(main, new ByteArrayInputStream(xml.getBytes("UTF-8")), "js.xml", false, null);
		assertEquals("rtsp://h/a?x=1&y=2", RtspData.Instance().getVideoData(main, "W 江苏", "W 南京", "新街口").mStrUrl);
		// The same file name and version read again without the force flag are skipped, so "鼓楼" is
		// not stored; passing `true` loads it anyway.
		RtspData.Instance().readXML(main, new ByteArrayInputStream(xml.replace("新街口", "鼓楼").getBytes("UTF-8")), "js.xml", false, null);
		assertEquals(null, RtspData.Instance().getVideoData(main, "W 江苏", "W 南京", "鼓楼"));
		RtspData.Instance().readXML(main, new ByteArrayInputStream(xml.replace("新街口", "鼓楼").getBytes("UTF-8")), "js.xml", true, null);
		assertNotNull(RtspData.Instance().getVideoData(main, "W 江苏", "W 南京", "鼓楼"));
	}
}
