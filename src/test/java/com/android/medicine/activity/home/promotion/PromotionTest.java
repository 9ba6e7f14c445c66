/*
 * Robolectric tests of FG_Promotion on a 360 by 640 dp screen. setUp stores a token and passport
 * id, the figures shown come from StubServer's default reply, and each entry is checked by the
 * fragment name of the screen its click starts. A second test checks the guide shown when the
 * screen opens.
 */
package com.android.medicine.activity.home.promotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.android.medicine.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

/**
 * Promotion (home → 推广): the employee's promotion figures from the server; its entries open the
 * promotion customers, orders and activities.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class PromotionTest {

	@Before
	public void setUp() throws Exception {
		StubServer.start();
		StubServer.reset();
		RuntimeEnvironment.getApplication().getSharedPreferences("qzspInfo", Context.MODE_PRIVATE).edit()
				.putString("S_USER_TOKEN", "tk1").putString("S_USER_PASSPORTID", "p1").commit();
	}

	@After
	public void tearDown() {
		StubServer.reset();
	}

	@Test
	public void figuresShownAndEntriesOpenTheirLists() {
		Activity activity = Screens.open(FG_Promotion.class, null);
		String texts = Screens.texts(activity);
		// The amount, the count and the staff name all come from the figures reply.
		assertTrue(texts, texts.contains("128.50") && texts.contains("36") && texts.contains("王店长"));

		// Each click is checked right after it, against the screen that click started.
		Screens.click(activity, "rl_customer");
		assertEquals(FG_PromotionCustomer.class.getName(), Screens.nextScreen(activity));
		Screens.click(activity, "rl_order_number");
		assertEquals(FG_PromotionOrder.class.getName(), Screens.nextScreen(activity));
		Screens.click(activity, "iv_earn_money");
		assertEquals(FG_PromotionActivity.class.getName(), Screens.nextScreen(activity));
	}

	@Test
	public void theFirstOpeningsGuideIsClosedWithItsButton() {
		Activity activity = Screens.open(FG_Promotion.class, null);
		android.view.View decor = activity.getWindow().getDecorView();
		android.view.View ok = decor.findViewById(com.qw.qzforsaler.R.id.iv_ok);
		// An empty result means every control counts as seen while the guide is up.
		assertEquals("", com.android.medicine.ScreensLayout.unseenControls(activity));
		ok.performClick();
		// Clicking the button removes the guide from the window rather than only hiding it, so its
		// button can no longer be found.
		assertNull(decor.findViewById(com.qw.qzforsaler.R.id.iv_ok));
	}
}
