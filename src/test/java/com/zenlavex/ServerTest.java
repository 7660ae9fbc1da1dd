/*
 * Robolectric tests for behaviour that depends on an HTTP server, played by a JDK `HttpServer` on
 * loopback that answers from the `pages` map and counts requests per path in `hits`. A page that
 * reads "HANG" blocks until `release` is counted down in `@After`, and "BASE" in any page becomes
 * the server's address; `setServer(base)` points the app at it. The `city` and `select` helpers
 * add rows under a province "Z 测试" with the city "A 测试城" and wait until the main screen shows
 * them. Tests cover startup config and list loading, click-to-load rows, timeouts, reload rules,
 * the update on choosing a source city, how the player resolves stream addresses, downloads and
 * saved config values.
 */
package com.zenlavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.base.GetVideoAddrThread2;
import com.base.LoadCityThread;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ServerTest extends AppTestCase {
	private HttpServer server;
	/**
	 * Concurrent maps because the handler runs on pool threads while the test thread writes pages
	 * and reads counts.
	 */
	private final Map<String, String> pages = new ConcurrentHashMap<String, String>();
	private final Map<String, Integer> hits = new ConcurrentHashMap<String, Integer>();
	/**
	 * Holds every "HANG" request until teardown counts it down, so `server.stop` is not left
	 * waiting on them.
	 */
	private final CountDownLatch release = new CountDownLatch(1);
	private String base;

	/** Serves pages; "HANG" never answers until the test ends. BASE in a page is the server's address. */
	@Before
	public void startServer() throws Exception {
		// Port 0 takes any free port; backlog 0 leaves the system default.
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		base = "http://127.0.0.1:" + server.getAddress().getPort();
		server.createContext("/", exchange -> {
			String page = pages.get(exchange.getRequestURI().getPath());
			// Counted before any hang, so a request that never gets an answer is still counted.
			hits.merge(exchange.getRequestURI().getPath(), 1, Integer::sum);
			if ("HANG".equals(page)) {
				try {
					release.await();
				} catch (InterruptedException e) {
				}
			}
			byte[] body = page == null ? new byte[0] : page.replace("BASE", base).getBytes(StandardCharsets.UTF_8);
			// A missing page gets 404; a length of -1 tells `HttpExchange` there is no body, and 0
			// would mean chunked encoding.
			exchange.sendResponseHeaders(page == null ? 404 : 200, body.length == 0 ? -1 : body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		// A cached pool, so a hung request does not hold up the others.
		server.setExecutor(Executors.newCachedThreadPool());
		server.start();
		setServer(base);
	}

	@After
	public void stopServer() {
		release.countDown();
		server.stop(0);
	}

	/**
	 * One province with order "E", stored as "E 江苏", holding city "南京" of type 1 with one camera
	 * whose address points at this server.
	 */
	private static final String LIST = "<c version=\"2\"><province name=\"江苏\" order=\"E\"><city name=\"南京\" order=\"A\" type=\"1\">"
			+ "<video name=\"新街口\"><url>rtsp://BASE/xjk.sdp</url></video></city></province></c>";
	/**
	 * Two portal rows, one online and one offline, each with an HD link and a normal link; only
	 * the online one is expected to be saved.
	 */
	private static final String PORTAL = "<table><tr><td class=\"taste_title taste_online\">珠江新城</td>"
			+ "<td><a href='rtsp://h/zj-hd.sdp'>高清</a> <a href='rtsp://h/zj.sdp'>普通</a></td></tr>"
			+ "<tr><td class=\"taste_title taste_offline\">白云机场</td>"
			+ "<td><a href='rtsp://h/by-hd.sdp'>高清</a> <a href='rtsp://h/by.sdp'>普通</a></td></tr></table>";
	/**
	 * One monitor item with a name, an rtsp address and online flag 1.
	 */
	private static final String MONITOR = "<root><item><videoName>五一广场</videoName><videoRtspAdd>rtsp://h/wy.sdp</videoRtspAdd><videoOnlineFlg>1</videoOnlineFlg></item></root>";

	private static View row(ListView list, int pos) {
		return list.getAdapter().getView(pos, null, list);
	}

	private static String time(ListView list, int pos) {
		return ((TextView) row(list, pos).findViewById(R.id.tv_video_time)).getText().toString();
	}

	/** The main screen on a city of its own, holding the given rows (title, url, type). */
	private wxcs city(String... rows) throws Exception {
		wxcs main = startMain();
		// `rows` holds triples of title, url and type, so the index steps by 3; "BASE" in a url
		// becomes the server address.
		for (int i = 0; i < rows.length; i += 3)
			RtspData.Instance().Insert(main, "Z 测试", "A 测试城", rows[i], rows[i + 1].replace("BASE", base), rows[i + 2]);
		return select(main);
	}

	private wxcs select(wxcs main) throws Exception {
		main.provinces.add("Z 测试");
		main.refreshProvinces(false);
		// Gallery position 0 is favourites, so the province just appended sits at position
		// `provinces.size()`; with five provinces, that is position 5.
		main.provinceGallery.setSelection(main.provinces.size());
		waitFor(() -> main.curCity.equals("A 测试城") && !main.titleInfos.isEmpty());
		return main;
	}

	private void url2(wxcs main, String title, String url2) {
		videodata data = RtspData.Instance().getVideoData(main, "Z 测试", "A 测试城", title);
		// The second request address used by the player when the first page yields no stream.
		data.mStrUrl2 = url2;
		RtspData.Instance().UpdateOrInsert(main, data);
	}

	private void click(wxcs main, int pos) throws Exception {
		ListView list = (ListView) main.findViewById(R.id.title);
		list.performItemClick(row(list, pos), pos, 0);
	}

	@Test
	public void startupReadsSettingsAndLoadsQueuedLists() throws Exception {
		// Config lists list.xml version 2 to load, a notice, a package address and the "vinvalid"
		// value that makes the app show its outdated-version dialog.
		pages.put("/xml/config.xml", "<config><load name=\"list.xml\" version=\"2\"/><para name=\"vinvalid\" value=\"2.0\"/>"
				+ "<para name=\"pkgurl\" value=\"1\">BASE/new.apk</para><para name=\"show1\" value=\"新的公告内容\"/></config>");
		// Version file: config.xml is at version 7 and list.xml at version 2.
		pages.put("/xml/version.xml", "<v><configs><vfile name=\"config.xml\" version=\"7\"/><vfile name=\"list.xml\" version=\"2\"/></configs></v>");
		pages.put("/xml/list.xml", LIST);
		wxcs main = startMain();
		waitFor(() -> main.provinces.contains("E 江苏"));
		assertTrue(main.provinces.toString(), main.provinces.contains("E 江苏") && main.provinces.contains("A 北京"));
		assertEquals("新的公告内容", utility.Instance().getPreferencesValue(main, "showmessage1", ""));
		// The notice is saved as "showmessage1", the config version is kept in
		// `wxcs.configVersion`, and each loaded list's version is stored under "<name> version".
		assertEquals("7", wxcs.configVersion);
		assertEquals("2", utility.Instance().getPreferencesValue(main, "list.xml version", ""));

		AlertDialog outdated = null;
		// Several dialogs may be shown at startup, so the outdated one is found by its title.
		for (Dialog dialog : ShadowDialog.getShownDialogs())
			if (dialog instanceof AlertDialog && "版本过旧，请升级，谢谢".equals(shadowOf((AlertDialog) dialog).getTitle()))
				outdated = (AlertDialog) dialog;
		assertNotNull(outdated);
		outdated.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Its positive button opens the package address from the config.
		assertEquals(base + "/new.apk", shadowOf(main).getNextStartedActivity().getDataString());
	}

	@Test
	public void unreachableServerKeepsBundledListsAndSaysSo() throws Exception {
		// Nothing listens on loopback port 1, so the connection fails quickly; a toast reports it
		// and the four bundled provinces stay.
		setServer("http://127.0.0.1:1");
		wxcs main = startMain();
		assertEquals("链接服务器超时", ShadowToast.getTextOfLatestToast());
		assertEquals(4, main.provinces.size());
	}

	@Test
	public void clickToLoadRowsFillTheCity() throws Exception {
		// The same list renamed to the test province and city, with order "Z", so it fills "Z
		// 测试"/"A 测试城".
		pages.put("/xml/more.xml", LIST.replace("江苏", "测试").replace("南京", "测试城").replace("order=\"E\"", "order=\"Z\""));
		pages.put("/portal.html", PORTAL);
		pages.put("/monitor.xml", MONITOR);
		wxcs main = city("#更多单击加载", "more.xml", "1", "#2门户单击加载", "BASE/portal.html", "1", "#5监控单击加载", "BASE/monitor.xml", "1");
		for (int pos = 0; pos < 3; pos++) {
			// Each loader row shows a progress dialog that the activity sets back to null when
			// loading ends, so the next row is clicked only after that.
			click(main, pos);
			assertTrue(main.progressDialog.isShowing());
			waitFor(() -> main.progressDialog == null);
		}
		videodata zhujiang = RtspData.Instance().getVideoData(main, "Z 测试", "A 测试城", "珠江新城");
		assertEquals("rtsp://h/zj-hd.sdp", zhujiang.mStrHDUrl);
		assertEquals("rtsp://h/zj.sdp", zhujiang.mStrLDUrl);
		// The offline portal row is skipped.
		assertNull(RtspData.Instance().getVideoData(main, "Z 测试", "A 测试城", "白云机场"));
		assertEquals("rtsp://h/wy.sdp", RtspData.Instance().getVideoData(main, "Z 测试", "A 测试城", "五一广场").mStrLDUrl);
		assertNotNull(RtspData.Instance().getVideoData(main, "Z 测试", "A 测试城", "新街口"));
		// Three loader rows plus three loaded cameras.
		assertEquals(6, main.titleInfos.size());

		ListView list = (ListView) main.findViewById(R.id.title);
		// Loader rows show status text in the time column: the list row its version, the page rows
		// their update age.
		assertEquals("无需升级\r\n当前版本:1.0", time(list, 0));
		assertEquals("1分钟前更新", time(list, 1));
		assertEquals("1分钟前更新", time(list, 2));
	}

	@Test
	public void loaderThatNeverAnswersTimesOut() throws Exception {
		pages.put("/hang.xml", "HANG");
		wxcs main = city("#慢单击加载", "BASE/hang.xml", "1");
		click(main, 0);
		assertTrue(main.progressDialog.isShowing());
		// Advancing the main looper clock by 21 seconds fires the loader timeout without real
		// waiting.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
		assertEquals("超时", ShadowToast.getTextOfLatestToast());
		assertNull(main.progressDialog);
	}

	@Test
	public void listRowReloadsOnlyForNewVersionOrAfterADay() throws Exception {
		// Two clicks in a row fetch the list once; the second is served without a request.
		pages.put("/xml/more.xml", LIST.replace("江苏", "测试").replace("南京", "测试城").replace("order=\"E\"", "order=\"Z\""));
		wxcs main = city("#更多单击加载", "more.xml", "1");
		for (int i = 0; i < 2; i++) {
			click(main, 0);
			waitFor(() -> main.progressDialog == null);
		}
		assertEquals(1, (int) hits.get("/xml/more.xml"));
		// A saved version different from the stored one forces a new fetch.
		config.Instance().SaveFileVersion(main, "more.xml", "2");
		click(main, 0);
		waitFor(() -> main.progressDialog == null);
		assertEquals(2, (int) hits.get("/xml/more.xml"));
		// The last read time, in seconds, is set 25 × 3600 = 90000 s back, more than a day, which
		// forces a third fetch.
		utility.Instance().SaveIntPreference(main, "lastReadTime:more.xml", (int) (System.currentTimeMillis() / 1000) - 25 * 3600);
		click(main, 0);
		waitFor(() -> main.progressDialog == null);
		assertEquals(3, (int) hits.get("/xml/more.xml"));
	}

	/** The main screen choosing a city whose cameras come from a portal page, which starts the hourly update. */
	private wxcs chooseSourceCity() throws Exception {
		wxcs main = startMain();
		RtspData.Instance().Insert(main, "Z 测试", "A 测试城", "新街口", "rtsp://h/x.sdp", "1");
		// A type 2 row whose title and address are both the portal address makes "B 源城" a city
		// filled from that page.
		RtspData.Instance().Insert(main, "Z 测试", "B 源城", base + "/portal.html", base + "/portal.html", "2");
		select(main);
		// `select` lands on the first city; choosing position 1 selects "B 源城" and starts its
		// update.
		main.cityGallery.setSelection(1);
		return main;
	}

	@Test
	public void hourlyUpdateReloadsCitySourcePages() throws Exception {
		pages.put("/portal.html", PORTAL);
		wxcs main = chooseSourceCity();
		// Waits for the portal's camera to appear and for the shared loading flag to drop.
		waitFor(() -> main.titleInfos.size() > 1 && !utility.Instance().httpLoading);
		assertEquals("正在更新...", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		assertEquals("B 源城", main.curCity);
		assertNotNull(RtspData.Instance().getVideoData(main, "Z 测试", "B 源城", "珠江新城"));
		assertFalse(utility.Instance().httpLoading);
		assertEquals(2, main.titleInfos.size());
	}

	private VideoPlayer play(wxcs main, String title) throws Exception {
		VideoPlayer player = Robolectric.buildActivity(VideoPlayer.class, new Intent(main, VideoPlayer.class)
				.putExtra("province", "Z 测试").putExtra("city", "A 测试城").putExtra("title", title)).setup().get();
		// Waits for either outcome, so a failed play returns instead of timing out.
		waitFor(() -> player.statusMessage.equals("正在播放") || player.statusMessage.startsWith("无法播放"));
		return player;
	}

	@Test
	public void playerResolvesCameraPageAddresses() throws Exception {
		// The HD address points at the HTTP server's own port, so the connection opens; the low
		// address uses port 1, where nothing listens.
		String hd = "rtsp://127.0.0.1:" + server.getAddress().getPort() + "/hd.sdp";
		pages.put("/cam.html", "<embed src=\"" + hd + "\"><a href='rtsp://127.0.0.1:1/ld.sdp'>ld</a>");
		wxcs main = city("西单", "BASE/cam.html", "1");
		VideoPlayer player = play(main, "西单");
		assertEquals(hd, player.streamUrl);
		assertEquals("正在播放", player.statusMessage);
		videodata saved = RtspData.Instance().getVideoData(main, "Z 测试", "A 测试城", "西单");
		// The address scraped from the camera page is saved, with a refresh time.
		assertEquals("rtsp://127.0.0.1:1/ld.sdp", saved.mStrLDUrl);
		assertTrue(saved.mLastReflashTime > 0);
	}

	@Test
	public void closingMainScreenInterruptsRunningUpdate() throws Exception {
		pages.put("/portal.html", "HANG");
		wxcs main = chooseSourceCity();
		waitFor(() -> utility.Instance().httpLoading);
		main.onDestroy();
		assertTrue(utility.Instance().loaderThread.isInterrupted());
	}

	@Test
	public void downloadSavesUnderGivenName() throws Exception {
		pages.put("/big.apk", new String(new char[1024 * 1024 + 1]).replace('\0', 'x'));
		assertEquals(0, new DownloadThread().DownloadLib(base + "/big.apk", sdcard.getPath(), "player.apk"));
		assertEquals(1024 * 1024 + 1, new java.io.File(sdcard, "player.apk").length());
	}

	@Test
	public void playerTriesNextRequestThenCdataAddress() throws Exception {
		String hd = "rtsp://127.0.0.1:" + server.getAddress().getPort() + "/cdata.sdp";
		// A type 100 row: the first page has no address, so the player requests the second address
		// and uses the stream found in its CDATA section.
		pages.put("/none.html", "<p>no address</p>");
		pages.put("/cdata.xml", "<r><a><![CDATA[" + hd + "]]></a></r>");
		wxcs main = city("深南", "BASE/none.html", "100");
		url2(main, "深南", base + "/cdata.xml");
		VideoPlayer player = play(main, "深南");
		assertEquals(hd, player.streamUrl);
	}

	@Test
	public void playerSaysWhenNoRequestIsLeft() throws Exception {
		pages.put("/none.html", "<p>no address</p>");
		pages.put("/plain.xml", "<r><a>rtsp://127.0.0.1:1/x.sdp</a></r>");
		wxcs main = city("深南", "BASE/none.html", "100");
		url2(main, "深南", base + "/plain.xml");
		videodata saved = RtspData.Instance().getVideoData(main, "Z 测试", "A 测试城", "深南");
		// An old saved HD address that cannot connect either.
		saved.mStrHDUrl = "rtsp://127.0.0.1:1/old.sdp";
		RtspData.Instance().UpdateOrInsert(main, saved);
		VideoPlayer player = play(main, "深南");
		assertEquals("无法播放该视频", player.statusMessage);
		// The second page is requested once, and with no request left the player reports that it
		// cannot play.
		assertEquals(1, (int) hits.get("/plain.xml"));
		// fetches that found nothing keep the saved address and its age
		saved = RtspData.Instance().getVideoData(main, "Z 测试", "A 测试城", "深南");
		assertEquals("rtsp://127.0.0.1:1/old.sdp", saved.mStrHDUrl);
		// A fetch that found nothing leaves the saved address and its refresh time of 0 unchanged.
		assertEquals(0, saved.mLastReflashTime);
	}

	@Test
	public void playerRescrapesPortalForItsCamera() throws Exception {
		String port = String.valueOf(server.getAddress().getPort());
		// Portal links are pointed at this server so the chosen stream can connect.
		pages.put("/portal.html", PORTAL.replace("rtsp://h/", "rtsp://127.0.0.1:" + port + "/"));
		// A type 20 row: the player rescrapes the portal for the row matching its title and takes
		// the HD link.
		wxcs main = city("珠江新城", "BASE/portal.html", "20");
		VideoPlayer player = play(main, "珠江新城");
		assertEquals("rtsp://127.0.0.1:" + port + "/zj-hd.sdp", player.streamUrl);
	}

	@Test
	public void configParaValuesAreSaved() throws Exception {
		pages.put("/xml/config.xml", "<c><para name=\"rscount\" value=\"7\"/><para name=\"youmi\" value=\"11\"/>"
				+ "<para name=\"baidu\" value=\"1\"/><para name=\"tengxun\" value=\"30\"/><para name=\"pkgversion\" value=\"1.5\"/>"
				+ "<para name=\"tplayerurl\" value=\"\">http://p/t.apk</para><para name=\"freeday\" value=\"x\"/>"
				+ "<para name=\"show1\" value=\"不会保存\"/></c>");
		Activity host = Robolectric.buildActivity(Activity.class).get();
		// Set directly because no main screen runs here to configure the server.
		wxcs.s_strServer = base;
		utility u = utility.Instance();
		// The test expects -1 from this config; each para is then checked: "rscount" sets the
		// retry count, "youmi", "baidu" and "tengxun" are saved as preferences, "pkgversion" is
		// parsed as a number, "tplayerurl" is taken from the element text, and "show1" is not
		// saved.
		assertEquals(-1, u.readConfigXML(host));
		assertEquals(7, u.config.maxRetry);
		assertEquals(11, u.getIntPreferencesValue(host, "showyoumimod", 0));
		assertTrue(u.config.showYoumi);
		assertTrue(u.getBoolPreferencesValue(host, "showbaidu", false));
		assertEquals(30, u.getIntPreferencesValue(host, "showqqtimes", 0));
		assertEquals(1.5, u.config.pkgVersion, 0);
		assertEquals("http://p/t.apk", u.getPreferencesValue(host, "tplayerurl", ""));
		assertEquals("", u.getPreferencesValue(host, "showmessage1", ""));
	}
}
