/*
 * Checks that FG_SalesActList, opened with status 2, requests the activity list and shows two
 * expected texts, and that tapping the first data row starts FG_SalesActDetail. setUp signs in
 * through the qzspInfo preferences, and both setUp and tearDown reset the stub.
 */
package com.android.medicine.activity.home.storeactivity.salesact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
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
 * The sales activities of one state (FG_SalesActList): the server's activities; one opens its
 * detail (FG_SalesActDetail).
 */
@RunWith(RobolectricTestRunner.class)
public class SalesActListTest {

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
	public void showsTheActivitiesAndOpensOne() {
		Bundle args = new Bundle();
		args.putInt("status", 2);
		Activity activity = Screens.open(FG_SalesActList.class, args);
		assertTrue(StubServer.last("package/activity/list") != null);
		String texts = Screens.texts(activity);
		assertTrue(texts, texts.contains("感冒药买二送一") && texts.contains("指定感冒药买两盒送一盒"));
		ListView list = (ListView) Screens.view(activity, "xListView");
		// Header views take list positions too, so the first data row comes after them; with one
		// header, position 1 is tapped.
		int first = list.getHeaderViewsCount();
		list.performItemClick(list.getChildAt(first), first, 0);
		assertEquals(FG_SalesActDetail.class.getName(), Screens.nextScreen(activity));
	}
}
