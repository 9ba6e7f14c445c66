/*
 * Drives P_GoodsActivity against the stub server through a fake view that records each call. Each
 * load clears the view's answer flags, calls loadContent, and then settles the main looper until
 * the presenter reports a result. A result is a no-more flag, a no-data flag or the error page.
 * The tests check the page number in the recorded request next to what the view was given.
 */
package com.android.medicine.presenter.activity.weishangact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.medicine.Screens;
import com.android.medicine.bean.storeactivity.BN_WeiShangActItem;
import com.android.medicine.model.activity.weishangact.IGoodsActivityContract;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import server.StubServer;

/**
 * The micro-shop activity list (P_GoodsActivity): a page from the server is shown and the next
 * load asks for the following page; an empty page ends the list without moving on; a server error
 * shows the error page and its message.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsActivityListTest {

	/**
	 * Records only what the assertions need. Every other view call is a no-op.
	 */
	static class View implements IGoodsActivityContract.IGoodsActivityView {
		List<BN_WeiShangActItem> shown = new ArrayList<BN_WeiShangActItem>();
		/**
		 * These are boxed so that null can mean "not yet called", which answered() waits on, apart
		 * from an explicit false.
		 */
		Boolean noMore, noData;
		boolean errorPage;
		String toast;

		public void loadFinish() {}
		/**
		 * Copies the list so that later changes to the presenter's list do not alter what the test
		 * saw.
		 */
		public void setList(List<BN_WeiShangActItem> list, int currPage) { shown = new ArrayList<BN_WeiShangActItem>(list); }
		public void setRefreshing(boolean refreshing) {}
		public void showNoDataUI(boolean bool) { noData = bool; }
		public void setNoMoreData(boolean noMoreData) { noMore = noMoreData; }
		public void toActDetail(BN_WeiShangActItem item) {}
		public void setNetWorkError() {}
		public void setErrorPage() { errorPage = true; }
		public void showProgress() {}
		public void toast(String msg) { toast = msg; }
	}

	private final View view = new View();
	private P_GoodsActivity presenter;

	@Before
	public void setUp() throws Exception {
		StubServer.start();
		StubServer.reset();
		presenter = new P_GoodsActivity(true);
		presenter.attachView(view);
	}

	@After
	public void tearDown() {
		presenter.detachView();
		StubServer.reset();
	}

	/** Lets the main looper run until the view got an answer (at most about 20 s). */
	private void answered() {
		// Stops as soon as any of the three answers arrives, or after 30 settles. errorPage is
		// never cleared, so once it is set every later wait returns at once.
		for (int i = 0; i < 30 && view.noMore == null && view.noData == null && !view.errorPage; i++) {
			Screens.settle();
		}
	}

	private void load(boolean refresh) {
		// Clearing both flags makes the wait below depend on this load's answer, not on the one
		// before it.
		view.noMore = null;
		view.noData = null;
		presenter.loadContent(refresh, 2, 1);
		answered();
	}

	@Test
	public void pagesFollowEachOtherUntilAnEmptyOne() {
		load(true);
		// The first refresh asks for page 1. The default stub answer holds two items, so there is
		// more to load.
		assertTrue(StubServer.last("bmmall/queryMMallActivity").params().contains("currPage=1"));
		assertEquals(2, view.shown.size());
		assertEquals("冬季进补 满99减20", view.shown.get(0).getTitle());
		assertEquals(Boolean.FALSE, view.noMore);

		// From here on the server answers every request with an empty list.
		StubServer.answer("h5/bmmall/queryMMallActivity", "{\"apiStatus\":0,\"resultList\":[]}");
		load(false);
		// The next load asks for page 2. The empty page sets noMore but not noData, because items
		// are already shown, and the two earlier items stay in the list.
		assertTrue(StubServer.last("bmmall/queryMMallActivity").params().contains("currPage=2"));
		assertEquals(Boolean.TRUE, view.noMore);
		assertEquals(Boolean.FALSE, view.noData);
		assertEquals(2, view.shown.size());

		load(false);
		// The page counter did not move past the empty page, so the same page is requested again.
		assertTrue("an empty page is asked again", StubServer.last("bmmall/queryMMallActivity").params().contains("currPage=2"));
	}

	@Test
	public void emptyFirstPageShowsNoDataAndServerErrorShowsItsMessage() {
		// An empty list on a refresh sets noData to true.
		StubServer.answer("h5/bmmall/queryMMallActivity", "{\"apiStatus\":0,\"resultList\":[]}");
		load(true);
		assertEquals(Boolean.TRUE, view.noData);

		// A non-zero apiStatus shows the error page, and the apiMessage is toasted as it stands.
		StubServer.answer("h5/bmmall/queryMMallActivity", "{\"apiStatus\":2,\"apiMessage\":\"门店未开通微商\"}");
		load(true);
		assertTrue(view.errorPage);
		assertEquals("门店未开通微商", view.toast);
	}
}
