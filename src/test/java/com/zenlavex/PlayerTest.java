/*
 * Robolectric tests for the `VideoPlayer` activity, fed by a loopback socket server that accepts
 * connections and writes zero-filled 1 KiB blocks. Before each test three rows are saved under "A
 * 北京"/"A 东城": two stream addresses on that server and one "#" row that holds a list file name.
 * `open` builds the activity through create, start and resume and then waits until `nativePlayer`
 * reports playing and the loading bar is gone. Tests press buttons, menu popups and dialogs,
 * idling the main looper after each click, and then check player fields, saved preferences, record
 * files and started intents. `@After` closes the server socket, which ends its accept loop.
 */
package com.zenlavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ui.CityVideoWindow;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class PlayerTest extends AppTestCase {
	/**
	 * Closed in `stopCamera`, which makes the blocked `accept` throw and the accept loop end.
	 */
	private ServerSocket camera;
	/**
	 * Base address with the server's chosen port; camera rows append a file name such as
	 * "wfj.sdp".
	 */
	private String stream;
	/**
	 * A bare activity used as the context for the provider and for preferences.
	 */
	private Activity host;

	/** A camera that accepts connections and sends a kilobyte every 20 ms while one is open. */
	@Before
	public void startCamera() throws Exception {
		// Port 0 takes any free port; backlog 50; bound to loopback only.
		camera = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
		stream = "rtsp://127.0.0.1:" + camera.getLocalPort() + "/cam/";
		// `accept` throws once the socket is closed; the exception is swallowed and `isClosed`
		// then ends the loop.
		Thread accept = new Thread(() -> {
			while (!camera.isClosed()) {
				try {
					Socket socket = camera.accept();
					// Each connection gets its own writer: 500 blocks, 20 ms apart, give about ten
					// seconds and 500 KiB of data; a failed write, such as the client hanging up,
					// just ends the thread.
					new Thread(() -> {
						try (OutputStream out = socket.getOutputStream()) {
							for (int i = 0; i < 500; i++) {
								out.write(new byte[1024]);
								Thread.sleep(20);
							}
						} catch (Exception e) {
						}
					}).start();
				} catch (Exception e) {
				}
			}
		});
		// Daemon, so a thread still blocked in `accept` cannot keep the test JVM alive.
		accept.setDaemon(true);
		accept.start();
		host = Robolectric.buildActivity(Activity.class).get();
		// as the main screen does at its start: the player's preferences go through it
		utility.Instance().setActivity(host);
		camera("王府井", stream + "wfj.sdp", null, null, "1");
		camera("长安街东单", stream + "dd.sdp", null, null, "1");
		// The "#" row holds a list file name rather than a stream; the city popup test expects
		// only the two streams to be listed.
		camera("#更多单击加载", "dongcheng.xml", null, null, "1");
	}

	@After
	public void stopCamera() throws Exception {
		camera.close();
	}

	private void camera(String title, String url, String hd, String ld, String type) {
		RtspData.Instance().InsertOrUpdate(host, "A 北京", "A 东城", title, url, hd, ld, type);
	}

	private VideoPlayer open(Intent intent) throws Exception {
		VideoPlayer player = Robolectric.buildActivity(VideoPlayer.class, intent).setup().get();
		// Both conditions are needed: playback can report playing before the loading bar is
		// hidden.
		waitFor(() -> player.nativePlayer.isPlaying() && player.loadingBar.getVisibility() == View.GONE);
		return player;
	}

	private VideoPlayer open(String title) throws Exception {
		return open(new Intent(app, VideoPlayer.class).putExtra("province", "A 北京").putExtra("city", "A 东城").putExtra("title", title));
	}

	private static String status(VideoPlayer player) {
		return player.statusView.getText().toString();
	}

	/**
	 * Idling after the click runs the handlers it posted, so the assertions see their effects.
	 */
	private static void click(VideoPlayer player, View parent, int id) {
		parent.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void savedStreamPlaysAndShowsUnderRecentPlays() throws Exception {
		VideoPlayer player = open("王府井");
		assertEquals(stream + "wfj.sdp", player.streamUrl);
		assertEquals("正在播放", status(player));
		assertEquals(View.GONE, player.loadingBar.getVisibility());
		// Playing puts the row first among the last plays; `mPlayOkTime` stays 0.
		assertEquals("王府井", ((videodata) RtspData.Instance().getLastPlay(host).get(0)).mStrTitle);
		assertEquals(0, RtspData.Instance().getVideoData(host, "A 北京", "A 东城", "王府井").mPlayOkTime);

		VideoPlayer unknown = Robolectric.buildActivity(VideoPlayer.class, new Intent(app, VideoPlayer.class)
				.putExtra("province", "A 北京").putExtra("city", "A 东城").putExtra("title", "无此摄像头")).setup().get();
		// An unknown title never plays, so this waits only for some status text and then checks
		// the not-found message.
		waitFor(() -> status(unknown).length() > 0);
		assertEquals("找不到该摄像头", status(unknown));
	}

	@Test
	public void autoRecordWritesTitleFileAndRecordButtonToggles() throws Exception {
		// With the "AutoRecord" preference on, playback starts recording into the record folder,
		// in a file named after the title.
		utility.Instance().SaveBoolPreference(app, "AutoRecord", true);
		VideoPlayer player = open("王府井");
		File file = new File(config.getRecordPath(), "王府井.mp4");
		assertEquals(file.getPath(), player.recordPath);
		assertTrue(player.recordButton.isSelected());
		assertEquals("录像保存在: " + file.getPath(), player.timeView.getText().toString());
		// The file grows only as bytes arrive from the camera thread, so this waits for data
		// rather than checking at once.
		waitFor(() -> file.length() > 0);
		assertTrue(file.length() > 0);

		// The stop-record button toggles: the first press stops and clears the time text, the
		// second starts recording again.
		click(player, player.getWindow().getDecorView(), R.id.stoprecord);
		assertFalse(player.recordButton.isSelected());
		assertEquals("", player.timeView.getText().toString());
		click(player, player.getWindow().getDecorView(), R.id.stoprecord);
		assertTrue(player.recordButton.isSelected());
	}

	@Test
	public void recordingRulesFollowSettingsAndFolder() throws Exception {
		VideoPlayer player = open("王府井");
		assertFalse(player.recordButton.isSelected());
		// With recording off, `startRecord(false)` declines; `startRecord(true)` records, and with
		// `saveRecord` off the file is the fixed "record.mp4" instead of the title's name.
		assertFalse(player.startRecord(false));
		player.saveRecord = false;
		assertTrue(player.startRecord(true));
		assertEquals(new File(config.getRecordPath(), "record.mp4").getPath(), player.recordPath);
		player.stopRecord();

		// A path under `/dev/null` cannot hold a folder, so opening shows the no-sdcard toast and
		// `startRecord(true)` returns false.
		config.s_strSdcardPath = "/dev/null/";
		VideoPlayer noCard = open("长安街东单");
		assertEquals("没有找到sdcard，不能进行录像", ShadowToast.getTextOfLatestToast());
		assertFalse(noCard.startRecord(true));
	}

	@Test
	public void timedShotStopsAfterChosenSeconds() throws Exception {
		utility.Instance().SaveBoolPreference(app, "AutoRecord", true);
		VideoPlayer player = open("王府井");
		click(player, player.getWindow().getDecorView(), R.id.playmenu);
		// The timed-shot item opens a dialog with a seek bar; progress 3 is saved as
		// "secondforshot" when the positive button is pressed.
		click(player, player.menuWindow.m_popuView, R.id.secondshot);
		assertTrue(player.secondShot);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((SeekBar) dialog.findViewById(R.id.SeekBar)).setProgress(3);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(3, utility.Instance().getIntPreferencesValue(app, "secondforshot", 0));
		// After the chosen seconds playback stops and recording ends; the check of at least 2
		// seconds of position leaves room for timing.
		waitFor(() -> !player.nativePlayer.isPlaying());
		assertFalse(player.nativePlayer.isPlaying());
		assertFalse(player.recordButton.isSelected());
		assertTrue(player.nativePlayer.getCurrentTime() >= 2);
	}

	@Test
	public void menuTogglesPersistAndClose() throws Exception {
		VideoPlayer player = open("王府井");
		View menu = player.menuWindow.m_popuView;
		// Toggle ids and preference keys are paired by index.
		int[][] toggles = { { R.id.playhd }, { R.id.autoload }, { R.id.autostop }, { R.id.saverecord }, { R.id.autorecord }, { R.id.fullscreenbbtn } };
		String[] keys = { "PlayInHDVideo", "autoload", "autostop", "SaveRecord", "AutoRecord", "fullscream" };
		for (int i = 0; i < keys.length; i++) {
			// Each toggle click closes the menu, so it is reopened every round.
			click(player, player.getWindow().getDecorView(), R.id.playmenu);
			assertTrue(player.menuWindow.isShowing());
			boolean before = menu.findViewById(toggles[i][0]).isSelected();
			click(player, menu, toggles[i][0]);
			assertEquals(!before, menu.findViewById(toggles[i][0]).isSelected());
			Object stored = PreferenceManager.getDefaultSharedPreferences(app).getAll().get(keys[i]);
			// For the HD switch the stored value equals the state before the click; for the other
			// switches it is the new state.
			assertEquals(keys[i], i == 0 ? before : !before, stored);
			assertFalse(player.menuWindow.isShowing());
		}
		click(player, player.getWindow().getDecorView(), R.id.playmenu);
		// Sharing starts a chooser that wraps an `ACTION_SEND` intent whose text is the title
		// followed by the stream address.
		click(player, menu, R.id.sharevideo);
		Intent chooser = shadowOf(player).getNextStartedActivity();
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("王府井 " + stream + "wfj.sdp", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void recordingsPopupPlaysAndDeletes() throws Exception {
		File folder = new File(config.getRecordPath());
		folder.mkdirs();
		// Modification times make b.mp4 the newest and c.mp4 the oldest (now, 60 s ago, 120 s
		// ago); the popup lists newest first, so b, a and c sit at positions 0, 1 and 2.
		File older = new File(folder, "a.mp4"), newer = new File(folder, "b.mp4"), oldest = new File(folder, "c.mp4");
		try (FileOutputStream out = new FileOutputStream(older)) {
			out.write(new byte[2048]);
		}
		newer.createNewFile();
		oldest.createNewFile();
		older.setLastModified(System.currentTimeMillis() - 60000);
		oldest.setLastModified(System.currentTimeMillis() - 120000);
		VideoPlayer player = open("王府井");
		click(player, player.getWindow().getDecorView(), R.id.playmenu);
		click(player, player.menuWindow.m_popuView, R.id.selectvideo);
		assertTrue(player.selectVideoWindow.isShowing());
		Gallery gallery = (Gallery) player.selectVideoWindow.m_popuView.findViewById(R.id.gallery);
		assertEquals(3, gallery.getAdapter().getCount());
		View row = gallery.getAdapter().getView(1, null, gallery);
		// a.mp4 holds 2048 bytes, shown as "2K".
		assertEquals("a.mp4\r\n文件大小:2K", ((TextView) row.findViewById(R.id.playlist_filename)).getText().toString());

		// Picking a recording plays it by file path and closes the popup.
		gallery.performItemClick(row, 1, 0);
		waitFor(() -> older.getPath().equals(player.streamUrl) && player.nativePlayer.isPlaying());
		assertEquals(older.getPath(), player.streamUrl);
		assertFalse(player.selectVideoWindow.isShowing());

		click(player, player.getWindow().getDecorView(), R.id.playmenu);
		click(player, player.menuWindow.m_popuView, R.id.selectvideo);
		// deleting a file after the chosen one keeps the choice
		gallery.getAdapter().getView(2, null, gallery).findViewById(R.id.panel_btnHidePlayList).findViewById(R.id.imagelayout).performClick();
		// Deleting c.mp4, which comes after the chosen a.mp4, leaves `lastSelectedPath` on a.mp4.
		assertFalse(oldest.exists());
		assertEquals(older.getPath(), ReflectionHelpers.getField(player.selectVideoWindow, "lastSelectedPath"));
		// Deleting b.mp4 at position 0 as well leaves one file of the three.
		View delete = gallery.getAdapter().getView(0, null, gallery).findViewById(R.id.panel_btnHidePlayList);
		delete.findViewById(R.id.imagelayout).performClick();
		assertFalse(newer.exists());
		assertEquals(1, gallery.getAdapter().getCount());
	}

	@Test
	public void cityPopupListsOtherCamerasAndOpensChoice() throws Exception {
		VideoPlayer player = open("王府井");
		// The city popup lists the other streams of the current city; the "#" list row is not
		// among its two entries.
		click(player, player.getWindow().getDecorView(), R.id.changecity);
		CityVideoWindow window = ReflectionHelpers.getField(player, "cityVideoWindow");
		assertTrue(window.isShowing());
		Gallery gallery = (Gallery) window.m_popuView.findViewById(R.id.gallery);
		assertEquals(2, gallery.getAdapter().getCount());
		View row = gallery.getAdapter().getView(1, null, gallery);
		assertEquals("长安街东单", ((TextView) row.findViewById(R.id.title)).getText().toString());
		gallery.performItemClick(row, 1, 0);
		waitFor(() -> (stream + "dd.sdp").equals(player.streamUrl) && player.nativePlayer.isPlaying());
		assertEquals("长安街东单", player.titleName);
		// Switching camera updates the title field and the header, which drops the letter
		// prefixes.
		assertEquals("北京 东城 长安街东单", player.titleView.getText().toString());
		assertFalse(window.isShowing());
		// another city's list replaces this one
		RtspData.Instance().InsertOrUpdate(host, "A 北京", "B 西城", "西单", stream + "xd.sdp", null, null, "1");
		// `Reflah` with another city replaces the list with that city's single camera.
		window.Reflah("A 北京", "B 西城");
		assertEquals(1, gallery.getAdapter().getCount());
	}

	@Test
	public void menuSwitchStoresWhatItReadsBack() throws Exception {
		com.ui.SkipButton button = new com.ui.SkipButton(host);
		// The key is set through reflection because the button is built here without attributes
		// that could carry it.
		ReflectionHelpers.setField(button, "preferenceKey", "landscape_only");
		boolean before = button.getPreBoolean("landscape_only", false);
		// A click flips the boolean stored under the key, and `getPreBoolean` reads it back.
		button.findViewById(R.id.imagelayout).performClick();
		assertEquals(!before, button.getPreBoolean("landscape_only", false));
	}

	@Test
	public void localFileSeeks() throws Exception {
		File file = new File(sdcard, "clip.mp4");
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(new byte[160000]);
		}
		VideoPlayer player = open(new Intent(app, VideoPlayer.class).putExtra("filename", file.getPath()));
		SeekBar seekBar = (SeekBar) player.findViewById(R.id.seekbar);
		// The player is expected to report ten seconds for this 160000-byte file, shown as "00:10"
		// and used as the seek bar maximum.
		waitFor(() -> seekBar.getMax() == 10);
		assertEquals(10, seekBar.getMax());
		assertEquals("00:10", ((TextView) player.findViewById(R.id.totaltime)).getText().toString());
		seekBar.setProgress(6);
		// `setProgress` alone does not seek; the private listener's `onStopTrackingTouch` performs
		// the seek, so it is fetched and called directly.
		SeekBar.OnSeekBarChangeListener listener = ReflectionHelpers.getField(player, "seekListener");
		listener.onStopTrackingTouch(seekBar);
		waitFor(() -> player.nativePlayer.getCurrentTime() >= 6);
		assertTrue(player.nativePlayer.getCurrentTime() >= 6);
	}

	@Test
	public void noticeShowsNewConfigMessagesInTurn() throws Exception {
		utility.Instance().SaveStringPreference(app, "showmessage1", "第一条公告内容");
		utility.Instance().SaveStringPreference(app, "showmessage2", "第二条公告内容");
		// Stored in seconds, the same unit as the time the player compares it with.
		utility.Instance().SaveIntPreference(app, "lastshownotify", (int) (System.currentTimeMillis() / 1000));
		VideoPlayer quiet = open("王府井");
		// Without a config version, the player keeps the notice hidden.
		assertEquals(View.GONE, quiet.noticeView.getVisibility());
		// Marks the first player as closing before the second one opens.
		quiet.closeRequested = true;

		// With a config version set, the new player shows the first message and later switches to
		// the second.
		wxcs.configVersion = "3";
		VideoPlayer player = open("王府井");
		assertEquals("第一条公告内容", player.noticeView.getText().toString());
		waitFor(() -> player.noticeView.getText().toString().equals("第二条公告内容"));
		assertEquals("第二条公告内容", player.noticeView.getText().toString());
	}

	@Test
	public void pauseStopsResumeReopensBackCloses() throws Exception {
		utility.Instance().SaveBoolPreference(app, "AutoRecord", true);
		// The controller is kept so the test can drive pause and resume on the same activity.
		org.robolectric.android.controller.ActivityController<VideoPlayer> controller = Robolectric.buildActivity(VideoPlayer.class,
				new Intent(app, VideoPlayer.class).putExtra("province", "A 北京").putExtra("city", "A 东城").putExtra("title", "王府井")).setup();
		VideoPlayer player = controller.get();
		waitFor(() -> player.nativePlayer.isPlaying() && player.loadingBar.getVisibility() == View.GONE);
		// Pausing stops playback and ends the automatic recording; resuming plays again.
		controller.pause();
		assertFalse(player.nativePlayer.isPlaying());
		assertFalse(player.recordButton.isSelected());
		controller.resume();
		waitFor(() -> player.nativePlayer.isPlaying());
		assertTrue(player.nativePlayer.isPlaying());

		// Back does not finish at once: it sets the closing message, and the activity finishes
		// later.
		player.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
		assertEquals("正在关闭...", player.statusMessage);
		waitFor(() -> player.isFinishing());
		assertTrue(player.isFinishing());
	}

	@Test
	public void playUrlPrefersHdUnlessTurnedOffOrOnlyLdStreams() throws Exception {
		VideoPlayer player = open("王府井");
		// Each case is low address, HD address, HD preference and expected stream: HD is chosen
		// when preferred, low when not, and HD anyway when there is no low address.
		String[][] cases = { { "ld.sdp", "hd.sdp", "true", "hd.sdp" }, { "ld.sdp", "hd.sdp", "false", "ld.sdp" }, { null, "hd.sdp", "false", "hd.sdp" } };
		for (String[] c : cases) {
			utility.Instance().SaveBoolPreference(app, "PlayInHDVideo", Boolean.valueOf(c[2]));
			player.playUrl(c[0] == null ? null : stream + c[0], stream + c[1]);
			waitFor(() -> (stream + c[3]).equals(player.streamUrl) && player.nativePlayer.isPlaying());
			assertEquals(stream + c[3], player.streamUrl);
		}
		// a normal address that is not rtsp plays when there is no HD one
		String rtmp = stream.replace("rtsp:", "rtmp:") + "ld";
		// A non-rtsp low address with no HD one plays as given.
		player.playUrl(rtmp, null);
		waitFor(() -> rtmp.equals(player.streamUrl) && player.nativePlayer.isPlaying());
		assertEquals(rtmp, player.streamUrl);
		// a fetch that finds only an HD address plays it
		VideoPlayer.OnFetchAddrFinish(RtspData.Instance().getVideoData(host, "A 北京", "A 东城", "王府井"), null, stream + "hd.sdp", 1);
		// A fetch result with a null low address and an HD address makes the player switch to the
		// HD one.
		waitFor(() -> (stream + "hd.sdp").equals(player.streamUrl) && player.nativePlayer.isPlaying());
		assertEquals(stream + "hd.sdp", player.streamUrl);
	}

	@Test
	public void shotSecondsAreClamped() throws Exception {
		// A stored 1 is raised to the minimum of 2, and a field value of 300 is lowered to the
		// maximum of 199.
		utility.Instance().SaveIntPreference(app, "secondforshot", 1);
		assertEquals(2, config.Instance().getShotSeconds(host));
		config.Instance().shotSeconds = 300;
		assertEquals(199, config.Instance().getShotSeconds(host));
	}

	@Test
	public void stallStopsFileAtOnceButStreamAfterFiveTicks() throws Exception {
		VideoPlayer player = open("王府井");
		// While the position keeps moving, repeated checks keep the menu button selected, which
		// these asserts read as "still playing".
		for (int i = 0; i < 10; i++)
			player.checkPlaybackState();
		assertTrue(player.menuButton.isSelected());
		// Lets the position advance once more, so the first check after the pause still sees
		// movement.
		Thread.sleep(10); // the position moves once more before it stalls
		player.nativePlayer.pause();
		// For a stream, five checks with no movement are tolerated; the sixth marks playback as
		// stopped.
		for (int i = 0; i < 5; i++)
			player.checkPlaybackState();
		assertTrue(player.menuButton.isSelected());
		player.checkPlaybackState();
		assertFalse(player.menuButton.isSelected());
		player.closeRequested = true;

		File file = new File(sdcard, "clip.mp4");
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(new byte[160000]);
		}
		VideoPlayer local = open(new Intent(app, VideoPlayer.class).putExtra("filename", file.getPath()));
		local.checkPlaybackState();
		assertTrue(local.menuButton.isSelected());
		// For a local file, the second check after the pause already marks playback as stopped.
		local.nativePlayer.pause();
		local.checkPlaybackState();
		local.checkPlaybackState();
		assertFalse(local.menuButton.isSelected());
	}
}
