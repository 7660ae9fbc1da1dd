/*
 * Base of the Robolectric tests: before each test it clears the singletons of utility, config and
 * RtspData and the static main-screen and player references, points the server at a closed local
 * port, and gives records a fresh temporary folder. waitFor and startMain let a test drive the
 * main looper until background start-up has posted its results.
 */
package com.zenlavex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.preference.PreferenceManager;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Fresh app state for each test: singletons, a closed server port and a record folder. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
	protected Application app;
	protected File sdcard;

	@Before
	public void resetApp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		ReflectionHelpers.setStaticField(utility.class, "instance", null);
		ReflectionHelpers.setStaticField(config.class, "instance", null);
		ReflectionHelpers.setStaticField(RtspData.class, "instance", null);
		wxcs.s_MainActivity = null;
		wxcs.configVersion = null;
		VideoPlayer.instance = null;
		// Port 1 on the local host is the closed port, so server fetches fail and getHttpRes
		// returns null.
		setServer("http://127.0.0.1:1");
		config.getSdcardPath();
		sdcard = Files.createTempDirectory("sdcard").toFile();
		config.s_strSdcardPath = sdcard.getPath() + "/";
	}

	@After
	public void stopPlayer() {
		if (VideoPlayer.instance != null)
			VideoPlayer.instance.closeRequested = true;
	}

	protected void setServer(String url) {
		// commit writes at once, so an activity built afterwards reads the new server.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putString("server", url).commit();
	}

	/** Lets the main looper and its clock run until cond holds, 10 s at most. */
	protected static void waitFor(BooleanSupplier cond) throws InterruptedException {
		// 200 rounds of 50 ms make the 10 s limit; each round advances the looper clock and also
		// sleeps in real time so worker threads can run.
		for (int i = 0; i < 200 && !cond.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(50);
		}
		// A final idle delivers anything posted in the last round; a timeout raises nothing, so
		// the caller's asserts decide.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The main screen once its start-up has ended. */
	protected wxcs startMain() throws InterruptedException {
		wxcs main = Robolectric.buildActivity(wxcs.class).setup().get();
		// Start-up counts as over once the provinces are filled and LoadXmlTask has cleared
		// xmlCallback.
		waitFor(() -> !main.provinces.isEmpty() && utility.Instance().xmlCallback == null);
		return main;
	}
}
