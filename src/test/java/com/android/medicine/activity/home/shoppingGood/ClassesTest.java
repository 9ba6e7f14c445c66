/*
 * Opens the class list with no bundle and checks that it asked the stub server for the goods count
 * of the classes. It then checks that a class name and a count are shown, and taps two rows to see
 * which screen each starts. Setup and teardown empty the stub server around each test and store
 * the user's token first.
 */
package com.android.medicine.activity.home.shoppingGood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.widget.ListView;

import com.android.medicine.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

/**
 * The goods' classes (FG_Classes): the classes with their goods counts from the server; a class
 * opens the screen of its kind (排行榜 → the top goods, a plain class → its goods).
 */
@RunWith(RobolectricTestRunner.class)
public class ClassesTest {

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
	public void showsTheClassesAndOpensTheirScreens() {
		Activity activity = Screens.open(FG_Classes.class, null);
		assertTrue(StubServer.last("bmmall/productCountOfCategories") != null);
		String texts = Screens.texts(activity);
		// "12" is a class's goods count as the list shows it beside the class names.
		assertTrue(texts, texts.contains("排行榜") && texts.contains("感冒用药") && texts.contains("12"));
		ListView list = (ListView) Screens.view(activity, "drag_list");
		// Row 0 is 排行榜 and starts the top-goods screen. Row 1 is a plain class and starts its
		// goods screen, so each row picks the screen by its class.
		list.performItemClick(list.getChildAt(0), 0, 0);
		assertEquals(FG_GoodTop.class.getName(), Screens.nextScreen(activity));
		list.performItemClick(list.getChildAt(1), 1, 1);
		assertEquals(FG_GoodsByClass.class.getName(), Screens.nextScreen(activity));
	}
}
