/*
 * Checks two ad SDK classes: a long text survives DeviceInfo's deflate and inflate, and a message
 * sent to one DataRequestThread's handler reaches only that request's callback, not another built
 * with the same arguments.
 */
package com.zenlavex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import com.braneNix.controller.DataRequestThread;
import com.braneNix.download.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

public class AdSdkTest extends AppTestCase {
	@Test
	public void requestsAnswerTheirOwnCallerAndMessagesInflateWhole() throws Exception {
		// Builds 300 copies of 广 by replacing every char of a zero-filled array.
		String text = new String(new char[300]).replace('\0', '广');
		byte[] packed = DeviceInfo.deflate(text);
		assertEquals(text, DeviceInfo.inflate(packed, packed.length));

		List<Integer> first = new ArrayList<Integer>(), second = new ArrayList<Integer>();
		DataRequestThread request = new DataRequestThread("client", "slot", 0, first::add);
		new DataRequestThread("client", "slot", 0, second::add);
		((Handler) ReflectionHelpers.getField(request, "handler")).sendEmptyMessage(1);
		// Runs the main looper so the sent message is delivered before the checks.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("[1]", first.toString());
		assertEquals("[]", second.toString());
	}
}
