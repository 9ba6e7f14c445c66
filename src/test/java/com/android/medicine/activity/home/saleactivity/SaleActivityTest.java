package com.android.medicine.activity.home.saleactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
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
 * The sale activity (FG_SaleActivity, 活动通知): the server's notices with their state; a notice
 * opens its detail page; an empty first page shows no-data.
 */
@RunWith(RobolectricTestRunner.class)
public class SaleActivityTest {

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
	public void showsTheNoticesAndOpensOne() {
		Activity activity = Screens.open(FG_SaleActivity.class, null);
		assertTrue(StubServer.last("act/list").params().contains("page=1"));
		String texts = Screens.texts(activity);
		assertTrue(texts, texts.contains("元旦问药活动 答题赢积分") && texts.contains("进行中") && texts.contains("未开始"));
		ListView list = (ListView) Screens.view(activity, "xListView");
		int first = list.getHeaderViewsCount();
		list.performItemClick(list.getChildAt(first), first, 0);
		assertTrue(String.valueOf(Screens.nextScreen(activity)).endsWith("FG_WebviewPage"));
	}

	@Test
	public void anEmptyFirstPageShowsNoData() {
		StubServer.answer("h5/act/list", "{\"apiStatus\":0,\"apiMessage\":\"\",\"list\":[]}");
		Activity activity = Screens.open(FG_SaleActivity.class, null);
		assertEquals(View.VISIBLE, Screens.view(activity, "no_data_ll").getVisibility());
	}
}
