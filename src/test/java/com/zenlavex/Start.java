/*
 * Starts the server before the activity is built, so the activity's start-up can reach it, and
 * stops it in the finally block whatever the outcome. The main looper is idled in rounds until the
 * wxcs activity has provinces and the utility's xmlCallback is null, or until the rounds run out.
 * Only then is the view tree walked and printed.
 */
package com.zenlavex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The program's start: serves stubs/server as the list server, launches the manifest's launcher
 * activity, lets its start-up finish and prints the texts on the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() throws Exception {
		Process server = new ProcessBuilder("python3", "-m", "http.server", "8000", "--bind", "127.0.0.1",
				"--directory", new File("stubs/server").getAbsolutePath()).redirectErrorStream(true)
				.redirectOutput(new File("target/server.log")).start();
		try {
			// Gives the Python server about a second to bind port 8000 before the activity can
			// request from it.
			Thread.sleep(1000);
			Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
					.setPackage(RuntimeEnvironment.getApplication().getPackageName());
			// get(0) throws if the manifest declares no launcher activity for this package.
			ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0).get(0);
			Class<? extends Activity> cls = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
			// The cast assumes the launcher activity is wxcs; any other class fails here.
			wxcs activity = (wxcs) Robolectric.buildActivity(cls, intent).setup().get();
			// At most 300 rounds of 100 ms, about 30 seconds.
			for (int i = 0; i < 300 && (activity.provinces.isEmpty() || utility.Instance().xmlCallback != null); i++) {
				shadowOf(Looper.getMainLooper()).idle();
				Thread.sleep(100);
			}
			// One more idle runs any task posted after the loop's last check.
			shadowOf(Looper.getMainLooper()).idle();
			print(activity.getWindow().getDecorView(), "");
		} finally {
			server.destroy();
		}
	}

	private static void print(View view, String indent) {
		// isShown also checks ancestors, so a hidden view's whole subtree is skipped.
		if (!view.isShown())
			return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			System.out.println(indent + ((TextView) view).getText());
		// Each level of nesting adds two spaces to the indent.
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
	}
}
