package com.android.medicine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.android.medicine.Screens;
import com.android.medicine.activity.home.myOrder.FG_OrderPage;
import com.android.medicine.activity.home.shoppingGood.FG_InputGoods;
import com.android.medicine.activity.home.statistics.FG_Statistics_Mall;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforsaler.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.StubServer;

/**
 * The main screen's tabs 订单, 统计 and 货品 as the logged-in store sees them: the orders with a row's
 * action, the statistics titled with the store and its mall statistics' rows, the goods with their
 * classes and the add button's choices.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderStatisticsGoodsTabsTest {

    private AC_Main main;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        StubServer.reset();
        Screens.unstickMainThreadPoster();
        Utils_SharedPreferences sp = new Utils_SharedPreferences(RuntimeEnvironment.getApplication(), "qzspInfo");
        sp.put("S_USER_IS_LOGIN", true);
        sp.put("S_USER_TOKEN", "tk-13800000000");
        sp.put("S_USER_BRABCH_SIMPLE_NAME", "全维大药房（测试店）");
        main = Robolectric.buildActivity(AC_Main.class).setup().get();
        Screens.settle();
    }

    @Test
    public void ordersTabListsTheOrdersAndARowAcceptsItsOrder() {
        Screens.click(main, "tab_02");
        String texts = Screens.texts(main);
        assertTrue(texts, texts.contains("张三") && texts.contains("待接单") && texts.contains("李四"));
        View row = ((ListView) Screens.view(main, "lv_orders")).getChildAt(0);
        row.findViewById(R.id.bt_receive_order).performClick();
        Screens.settle();
        String sent = StubServer.last("order/operateShopOrder").params();
        assertTrue(sent, sent.contains("orderOperator=" + FG_OrderPage.OPERATOR_RECEIVE) && sent.contains("O20260001"));
    }

    @Test
    public void statisticsTabShowsTheStoreAndOpensTheMallStatisticsRows() {
        Screens.click(main, "center");
        assertTrue(Screens.texts(main).contains("全维大药房（测试店）"));
        Screens.click(main, "ly_wsctj");
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(FG_Statistics_Mall.class.getName(), next.getStringExtra("fragmentName"));
        Activity mall = Robolectric.buildActivity(AC_NoActionBar.class, next).setup().get();
        String texts = Screens.texts(mall);
        assertTrue(texts, texts.contains("经营概况") && texts.contains("商品销售") && texts.contains("优惠券统计"));
    }

    @Test
    public void goodsTabShowsGoodsAndClassesAndItsAddButtonOffersTheWays() {
        Screens.click(main, "tab_04");
        String texts = Screens.texts(main);
        assertTrue(texts, texts.contains("维生素C咀嚼片") && texts.contains("排行榜") && texts.contains("优惠套装"));
        ImageView add = (ImageView) Screens.view(main, "iv_edit_discount");
        assertNotNull(add.getDrawable());
        add.performClick();
        Dialog choices = ShadowDialog.getLatestDialog();
        ((ViewGroup) choices.findViewById(R.id.ll_select_items)).getChildAt(2).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(FG_InputGoods.class.getName(), next.getStringExtra("fragmentName"));
        assertEquals(1, next.getIntExtra("searchType", 0));
    }
}
