package com.zenlavex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;

import com.adview.AdViewInterface;
import com.adview.AdViewLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

public class StatsTest extends AppTestCase {
	@Test
	public void adClicksCountAndClearAsksFirst() throws Exception {
		utility.Instance().SaveIntPreference(app, "vponclick", 4);
		playerAcitivity stats = Robolectric.buildActivity(playerAcitivity.class).setup().get();
		assertEquals("airclick 0  vponclick 4\r\n qqclick 0", stats.clickCountText.getText().toString());
		ViewGroup layout = (ViewGroup) stats.clickCountText.getParent();
		AdViewInterface counter = ReflectionHelpers.getField((AdViewLayout) layout.getChildAt(1), "adViewInterface");
		counter.onClickAd();
		counter.onClickAd();
		assertEquals("airclick 2  vponclick 4\r\n qqclick 0", stats.clickCountText.getText().toString());

		Button clear = (Button) layout.getChildAt(3);
		clear.performClick();
		// Declining the dialog must leave airclick at 2.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, utility.Instance().getIntPreferencesValue(stats, "airclick", 0));
		clear.performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// After the positive answer, every count shows 0.
		assertEquals("airclick 0  vponclick 0\r\n qqclick 0", stats.clickCountText.getText().toString());
	}
}
