/*
 * Drives QZUMengPushIntentService.onMessage with JSON message bodies and checks, through
 * Robolectric's shadow of the notification manager, which notifications get posted and what intent
 * each one would open. Before each test the Utils_Notification singleton is reset by reflection
 * and a fresh service is built, so no state carries from one test into the next. The push helper
 * wraps a JSON string in an intent, and shown lists every notification posted so far.
 */
package com.android.medicineCommon.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.android.medicineCommon.utils.Utils_Notification;
import com.android.uiUtils.AC_ContainFGBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;

/**
 * A pushed message reaching QZUMengPushIntentService: a consult message (type 1) becomes a
 * notification that opens the consult's screen with its id; a message of an unknown type shows
 * nothing; a message without extras is still shown, opening the program.
 */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

	private Application app;
	private QZUMengPushIntentService service;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// Setting the static instance field to null drops any Utils_Notification left over from an
		// earlier test.
		Field f = Utils_Notification.class.getDeclaredField("instance");
		f.setAccessible(true);
		f.set(null, null);
		service = Robolectric.buildService(QZUMengPushIntentService.class).create().get();
	}

	private void push(String json) {
		// The whole JSON travels under the "body" extra; the message's own nested "body" object
		// holds the title and the text.
		service.onMessage(app, new Intent().putExtra("body", json));
	}

	private List<Notification> shown() {
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
	}

	@Test
	public void consultPushBecomesANotificationOpeningTheConsult() {
		push("{\"msg_id\":\"m1\",\"body\":{\"title\":\"新消息\",\"text\":\"张三回复了您的咨询\"},\"extra\":{\"type\":\"1\",\"consultId\":\"88\"}}");

		List<Notification> list = shown();
		assertEquals(1, list.size());
		Notification n = list.get(0);
		assertEquals("张三回复了您的咨询", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		// getSavedIntent reads back the intent the PendingIntent was built from, which is the
		// intent a tap on the notification would send.
		Intent opens = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals(AC_ContainFGBase.class.getName(), opens.getComponent().getClassName());
		assertTrue(opens.getStringExtra(AC_ContainFGBase.FRAGMENT_NAME).endsWith("FG_ChatNewStore"));
		// consultId arrives as the string "88" in the JSON but is read here as a long, so 88L
		// matches only if the service parsed it and stored it as a long extra.
		assertEquals(88L, opens.getLongExtra("consultId", 0));
		assertEquals("im_from_push_notification", opens.getStringExtra("fromPage"));
	}

	@Test
	public void pushOfAnotherTypeShowsNothing() {
		push("{\"msg_id\":\"m2\",\"body\":{\"title\":\"t\",\"text\":\"x\"},\"extra\":{\"type\":\"9\"}}");
		assertTrue(shown().isEmpty());
	}

	@Test
	public void pushWithoutExtrasShowsANotificationOpeningTheProgram() {
		push("{\"msg_id\":\"m3\",\"body\":{\"title\":\"通知\",\"text\":\"系统维护\"}}");
		List<Notification> list = shown();
		assertEquals(1, list.size());
		assertEquals("系统维护", list.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		Intent opens = shadowOf(list.get(0).contentIntent).getSavedIntent();
		assertTrue(opens.getComponent().getClassName().endsWith("AC_Launcher"));
	}
}
