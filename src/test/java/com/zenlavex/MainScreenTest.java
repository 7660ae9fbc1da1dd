package com.zenlavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

public class MainScreenTest extends AppTestCase {
	private static String text(ListView list, int pos) {
		return ((TextView) list.getAdapter().getView(pos, null, list).findViewById(R.id.tv_video_name)).getText().toString();
	}

	@Test
	public void startShowsBundledProvincesAfterFavourites() throws Exception {
		wxcs main = startMain();
		assertEquals("[A 北京, B 上海, C 广东, D 湖南]", main.provinces.toString());
		assertEquals("收藏", main.provinceGallery.getAdapter().getItem(0));
		assertEquals("北京", main.provinceGallery.getAdapter().getItem(1));
		assertEquals("[书签, 最近播放, 历史录像]", main.cities.toString());
	}

	@Test
	public void browseProvinceThenCity() throws Exception {
		wxcs main = startMain();
		main.provinceGallery.setSelection(1);
		waitFor(() -> main.curProvince.equals("A 北京") && main.curCity.equals("A 东城"));
		assertEquals("[A 东城, B 西城]", main.cities.toString());
		ListView list = (ListView) main.findViewById(R.id.title);
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("长安街东单", text(list, 0));
		main.cityGallery.setSelection(1);
		waitFor(() -> main.curCity.equals("B 西城"));
		assertEquals("西单路口", text(list, 0));
	}
}
