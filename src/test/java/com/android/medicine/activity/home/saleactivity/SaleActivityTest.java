/*
 * Robolectric tests of the sale activity list and of a store notice's detail. setUp stores a token
 * and passport id, and the list texts come from StubServer's default reply unless answer sets a
 * different one first. The notice detail is given its bean directly in its arguments.
 */
package com.android.medicine.activity.home.saleactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.android.medicine.Screens;
import com.android.medicine.bean.storeComment.BN_StoreNotice;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import server.StubServer;

/**
 * The sale activity (FG_SaleActivity, 活动通知): the server's notices with their state; a notice
 * opens its detail page; an empty first page shows no-data. A store notice's detail (FG_NoticeDetail,
 * opened by nothing in this version) shows its title and its HTML content.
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
		// The first load asks for page 1.
		assertTrue(StubServer.last("act/list").params().contains("page=1"));
		String texts = Screens.texts(activity);
		assertTrue(texts, texts.contains("元旦问药活动 答题赢积分") && texts.contains("进行中") && texts.contains("未开始"));
		ListView list = (ListView) Screens.view(activity, "xListView");
		// The first data row comes after the header views.
		int first = list.getHeaderViewsCount();
		list.performItemClick(list.getChildAt(first), first, 0);
		// String.valueOf turns a missing next screen into "null", so the check fails as an
		// assertion rather than with a NullPointerException.
		assertTrue(String.valueOf(Screens.nextScreen(activity)).endsWith("FG_WebviewPage"));
	}

	@Test
	public void anEmptyFirstPageShowsNoData() {
		// A successful reply with an empty list must still show the no-data view.
		StubServer.answer("h5/act/list", "{\"apiStatus\":0,\"apiMessage\":\"\",\"list\":[]}");
		Activity activity = Screens.open(FG_SaleActivity.class, null);
		assertEquals(View.VISIBLE, Screens.view(activity, "no_data_ll").getVisibility());
	}

	@Test
	public void aNoticesDetailShowsItsTitleAndContent() {
		// Gson fills the bean from JSON, so the notice needs no setters.
		BN_StoreNotice notice = new com.google.gson.Gson().fromJson(
				"{\"noticeId\":\"SN1\",\"title\":\"本店元旦期间正常营业\",\"content\":\"<p>元旦照常营业</p>\"}", BN_StoreNotice.class);
		Bundle args = new Bundle();
		// The notice is passed as a Serializable under the key store_notice.
		args.putSerializable("store_notice", notice);
		Activity activity = Screens.open(FG_NoticeDetail.class, args);
		assertTrue(Screens.texts(activity).contains("本店元旦期间正常营业"));
		WebView content = (WebView) Screens.view(activity, "wv_content");
		// The content is loaded into the WebView as HTML data with a base URL, exactly as the
		// notice holds it.
		assertEquals("<p>元旦照常营业</p>", Shadows.shadowOf(content).getLastLoadDataWithBaseURL().data);
	}
}
