/*
 * Tests that walk the statistics home and the mall statistics screens, opening each screen from
 * the extras of the intent its parent started, as a user's tap would. sent() asserts that a
 * request reached a path and URL-decodes its parameters, so Chinese keywords such as 布洛 can be
 * matched as typed. next() takes the next started intent and checks its fragmentName, and
 * clickRow() taps a data row while skipping list headers. Each test starts from a cleared
 * StubServer and a stored token, and asserts on the dates, sort order, source and ids the screens
 * send, and on the figures they show.
 */
package com.android.medicine.activity.home.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.medicine.Screens;
import com.android.medicine.ScreensLayout;
import com.android.medicine.activity.home.transcation.FG_TranscationAnalsys;
import com.android.medicine.h5.FG_YXStatisticsLogic;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import server.StubServer;

/**
 * The statistics home and the mall statistics' pages: goods sales (sorted, searched), product
 * statistics with a product's coupons (统计详情, the source menu) and their search, order statistics, employee statistics and
 * the shopper marketing projects, each from the stand-in's figures.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class StatisticsTest {

    @Before
    public void setUp() throws Exception {
        // Start then reset, so the requests recorded below belong to this test alone.
        StubServer.start();
        StubServer.reset();
        RuntimeEnvironment.getApplication().getSharedPreferences("qzspInfo", Context.MODE_PRIVATE).edit()
                .putString("S_USER_TOKEN", "tk1").commit();
    }

    @After
    public void tearDown() {
        StubServer.reset();
    }

    /**
     * The assertion fails with the path in its message when nothing was sent there, rather than
     * with a NullPointerException.
     */
    private static String sent(String path) {
        StubServer.Request r = StubServer.last(path);
        assertTrue("nothing sent to " + path, r != null);
        return decodeUtf8(r.params());
    }

    /**
     * UTF-8 is always supported, so the checked exception cannot really occur and is rethrown
     * unchecked.
     */
    private static String decodeUtf8(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call checks the next screen
     * started. The match is a prefix of fragmentName, and a missing intent fails with "null" as
     * its message.
     */
    private static Intent next(Activity a, Class<?> screen) {
        Intent next = shadowOf(a).getNextStartedActivity();
        assertTrue(String.valueOf(next), next != null && next.getStringExtra("fragmentName").startsWith(screen.getName()));
        return next;
    }

    /**
     * Row counts from the first data row. For example, with one header, row 1 becomes position 2.
     * The child at p is taken as that position's view, which holds while the list shows its first
     * rows.
     */
    private static void clickRow(Activity a, String listId, int row) {
        ListView list = (ListView) Screens.view(a, listId);
        int p = list.getHeaderViewsCount() + row;
        list.performItemClick(list.getChildAt(p), p, list.getItemIdAtPosition(p));
        Screens.settle();
    }

    @Test
    public void statisticsHomeOpensTheMallStatisticsAndTheTransactionAnalysis() {
        Activity a = Screens.open(FG_Statistics.class, null);
        // The three entries are tapped in turn, each checked against the intent it starts. The
        // third starts no screen and only shows the 敬请期待~ toast.
        Screens.click(a, "ly_wsctj");
        next(a, FG_Statistics_Mall.class);
        Screens.click(a, "ly_dmftj");
        next(a, FG_TranscationAnalsys.class);
        Screens.click(a, "ly_dsjtj");
        assertEquals("敬请期待~", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void goodsSalesOfYesterdayAreSortedAndSearched() {
        Activity mall = Screens.open(FG_Statistics_Mall.class, null);
        Screens.click(mall, "ll_goods_sell");
        Activity a = Screens.open(FG_GoodSaleStatistic.class, next(mall, FG_GoodSaleStatistic.class).getExtras());
        // Yesterday is computed the way the screen does, so the default range is that one day for
        // both begin and end.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -1);
        String yesterday = new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
        String asked = sent("h5/salesrpt/productMarket");
        assertTrue(asked, asked.contains("begin=" + yesterday) && asked.contains("end=" + yesterday));
        // The list first asks in order 1. Tapping the sales-volume header asks again with
        // upOrDown=2.
        assertTrue(asked, asked.contains("upOrDown=1"));
        String texts = Screens.texts(a);
        assertTrue(texts, texts.contains("阿莫西林胶囊") && texts.contains("销量：36"));

        Screens.click(a, "tv_sale_volume");
        assertTrue(sent("h5/salesrpt/productMarket").contains("upOrDown=2"));

        Screens.click(a, "ll_search");
        Activity search = Screens.open(FG_GoodSaleStatisticSearch.class, next(a, FG_GoodSaleStatisticSearch.class).getExtras());
        ((EditText) Screens.view(search, "et_search")).setText("布洛");
        // Settling lets the text-change search run. It keeps the list's date range and its new
        // order 2, both of which came through the extras.
        Screens.settle();
        asked = sent("h5/salesrpt/productMarket");
        assertTrue(asked, asked.contains("keyWord=布洛") && asked.contains("begin=" + yesterday) && asked.contains("upOrDown=2"));
        assertTrue(Screens.texts(search).contains("布洛芬缓释胶囊"));
    }

    @Test
    public void goodsSalesRefuseAnEndBeforeTheBeginning() {
        Activity a = Screens.open(FG_GoodSaleStatistic.class, null);
        // The count taken before the tap shows that the refused search sends nothing new.
        int asked = StubServer.requests().size();
        Screens.click(a, "tv_date_end");
        android.app.AlertDialog picker = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        android.widget.DatePicker day = findDatePicker(picker.getWindow().getDecorView());
        Calendar c = Calendar.getInstance();
        // An end three days back falls before the screen's starting begin date, so the search is
        // refused with a toast.
        c.add(Calendar.DATE, -3);
        day.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.settle();
        Screens.click(a, "bt_search");
        assertEquals("开始时间不能晚于结束时间", ShadowToast.getTextOfLatestToast());
        assertEquals(asked, StubServer.requests().size());
    }

    /**
     * Searches the dialog's view tree depth first and returns the first DatePicker it finds, or
     * null if there is none.
     */
    private static android.widget.DatePicker findDatePicker(android.view.View v) {
        if (v instanceof android.widget.DatePicker) {
            return (android.widget.DatePicker) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.widget.DatePicker d = findDatePicker(((android.view.ViewGroup) v).getChildAt(i));
                if (d != null) {
                    return d;
                }
            }
        }
        return null;
    }

    @Test
    public void aProductOfTheProductStatisticsShowsItsCoupons() {
        Activity mall = Screens.open(FG_Statistics_Mall.class, null);
        Screens.click(mall, "ll_product");
        Activity a = Screens.open(FG_ProductStatistics.class, next(mall, FG_ProductStatistics.class).getExtras());
        // The product statistics open on page 1.
        assertTrue(sent("api/rpt/promotion/queryProducts").contains("page=1"));
        String texts = Screens.texts(a);
        assertTrue(texts, texts.contains("阿莫西林胶囊") && texts.contains("总销量：14"));

        // Row 1 is the second product. Its coupon screen asks queryPromotions with that product's
        // id, "produc8".
        clickRow(a, "xListView", 1);
        Activity coupons = Screens.open(FG_ProductStatisticsCoupon.class, next(a, FG_ProductStatisticsCoupon.class).getExtras());
        String asked = sent("api/rpt/promotion/queryPromotions");
        assertTrue(asked, asked.contains("produc8"));
        texts = Screens.texts(coupons);
        assertTrue(texts, texts.contains("布洛芬缓释胶囊") && texts.contains("满50减5") && texts.contains("总销量：12"));

        // a coupon's 统计详情 opens its figures; 全部类型 offers the sources and 全维 asks again by it
        android.view.View detail = Screens.view(coupons, "ll_product");
        // The coupon's 统计详情 row must be visible and must carry that text before it is tapped; the
        // tap opens a web page screen.
        assertTrue(detail.isShown() && Screens.withText(detail, "统计详情") != null);
        detail.performClick();
        Intent page = shadowOf(coupons).getNextStartedActivity();
        assertTrue(String.valueOf(page), page.getStringExtra("fragmentName").startsWith(
                com.android.medicine.h5.ui.activity.home.FG_WebviewPage.class.getName()));
        Screens.click(coupons, "rl_all_source");
        android.widget.PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        android.widget.TextView qw = (android.widget.TextView) menu.getContentView().findViewById(com.qw.qzforsaler.R.id.tv_second);
        assertEquals("全维", qw.getText().toString());
        // Resetting just before the menu tap makes sent() read the request the 全维 row caused,
        // which carries source=1.
        StubServer.reset();
        qw.performClick();
        Screens.settle();
        assertTrue(sent("api/rpt/promotion/queryPromotions").contains("source=1"));
    }

    @Test
    public void productStatisticsSearchAsksByNameAndOpensAProductsCoupons() {
        Activity a = Screens.open(FG_SearchProductStatistics.class, null);
        ((EditText) Screens.view(a, "et_search")).setText("布洛");
        // Settling runs the search typed into et_search. It asks queryProductsByName with the name
        // as typed.
        Screens.settle();
        assertTrue(sent("api/rpt/promotion/queryProductsByName").contains("name=布洛"));
        String texts = Screens.texts(a);
        assertTrue(texts, texts.contains("布洛芬缓释胶囊") && texts.contains("满50减5"));

        clickRow(a, "xListView", 0);
        Intent next = next(a, FG_ProductStatisticsCoupon.class);
        // The coupon screen receives the product's name as its title.
        assertEquals("布洛芬缓释胶囊", next.getStringExtra("title"));
    }

    @Test
    public void quickTypingListsOnlyTheLastNamesProducts() {
        Activity a = Screens.open(FG_SearchProductStatistics.class, null);
        EditText et = (EditText) Screens.view(a, "et_search");
        // Two texts are set with no settle between them, so both searches are pending together.
        // Only the answer for the last name may fill the list.
        et.setText("布");
        et.setText("布洛");
        Screens.settle();
        ListView list = (ListView) Screens.view(a, "xListView");
        // Headers and footers are subtracted from the adapter count, leaving the one product found
        // for 布洛.
        assertEquals(1, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
    }

    @Test
    public void orderStatisticsShowTodayAndAskTheRangeOnTheSecondTab() {
        Activity mall = Screens.open(FG_Statistics_Mall.class, null);
        Screens.click(mall, "ll_order");
        Activity a = Screens.open(FG_OrderStatistical.class, next(mall, FG_OrderStatistical.class).getExtras());
        // The order screen opens on today (todayFlag=1). The second tab asks todayFlag=2 and shows
        // the date-range row ly_time.
        assertTrue(sent("h5/salesrpt/mshopOrderRpt").contains("todayFlag=1"));
        assertEquals("16.5", ((TextView) Screens.view(a, "tv_total_zfje")).getText().toString());
        assertEquals("38.5", ((TextView) Screens.view(a, "tv_wx_zfje")).getText().toString());

        Screens.click(a, "tab_two");
        assertTrue(sent("h5/salesrpt/mshopOrderRpt").contains("todayFlag=2"));
        assertTrue(Screens.view(a, "ly_time").isShown());
    }

    @Test
    public void employeeStatisticsAskTheDatesAndListTheEmployees() {
        Activity a = Screens.open(FG_EmployeeStatistics.class, null);
        // The query sends the start date shown on screen as both begin and end, so the default
        // range is that single day.
        Screens.click(a, "btn_query");
        String asked = sent("h5/bmmall/queryShareOrder");
        String day = ((TextView) Screens.view(a, "tv_start_date")).getText().toString();
        assertTrue(asked, asked.contains("begin=" + day) && asked.contains("end=" + day));
        String texts = Screens.texts(a);
        assertTrue(texts, texts.contains("王店员") && texts.contains("13800000001") && texts.contains("9"));
    }

    @Test
    public void marketingProjectsAreListedAndOpenTheirStatistics() {
        Activity a = Screens.open(FG_ShopperMarketingProject.class, null);
        String texts = Screens.texts(a);
        // Each project lists with its title and its time, formatted to the minute.
        assertTrue(texts, texts.contains("本月活动") && texts.contains("2026-12-07 10:06"));
        // The second project opens its statistics page with its own marketing id, mktgId4.
        clickRow(a, "xListView", 1);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertTrue(String.valueOf(next), next.getStringExtra("fragmentName").startsWith(FG_YXStatisticsLogic.class.getName()));
        assertEquals("mktgId4", next.getStringExtra("mktgId"));
    }

    @Test
    public void productSearchsScanIsSeenAndOpensTheScanner() {
        Activity a = Screens.open(FG_SearchProductStatistics.class, null);
        // unseenControls returns an empty string when no control is hidden or out of sight.
        assertEquals("", ScreensLayout.unseenControls(a));
        Screens.click(a, "iv_scanner");
        assertEquals(com.android.medicine.activity.home.FG_Scan.class.getName(), Screens.nextScreen(a));
    }
}
