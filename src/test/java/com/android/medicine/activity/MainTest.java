package com.android.medicine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.android.medicine.Screens;
import com.android.medicine.activity.drugPurchase.drugPurchaseHome.FG_DrugPurchaseHome;
import com.android.medicine.activity.home.FG_HomePageNew;
import com.android.medicine.activity.home.FG_Train_V443;
import com.android.medicine.activity.home.myOrder.FG_OrderPage;
import com.android.medicine.activity.home.shoppingGood.FG_InputGoods;
import com.android.medicine.activity.home.statistics.FG_Statistics_Mall;
import com.android.medicine.activity.loginAndRegist.AC_LoginAndRegist;
import com.android.medicine.activity.my.FG_AboutMe;
import com.android.medicine.activity.my.FG_Setting;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforsaler.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import de.greenrobot.event.EventBus;
import server.StubServer;

/**
 * The store's main screen: 首页 first, a tab tap and the task reminder's ET_ChangeTab each show their
 * screen, and logging out from 我的 → 设置 closes it and opens the login screen; 首页's functions; the
 * tabs 订单, 统计 and 货品 as the logged-in store sees them: the orders with a row's action, the
 * statistics titled with the store and its mall statistics' rows, the goods with their classes and the
 * add button's choices.
 */
@RunWith(RobolectricTestRunner.class)
public class MainTest {

    /**
     * Set anew in setUp for every test; main is the main screen built from the preferences written
     * there.
     */
    private Application app;
    private AC_Main main;

    @Before
    public void setUp() throws Exception {
        // start is called before each test and reset clears any answer an earlier test replaced.
        // unstickMainThreadPoster lets onEventMainThread handlers run again after an earlier test
        // left an event queued.
        StubServer.start();
        StubServer.reset();
        Screens.unstickMainThreadPoster();
        app = RuntimeEnvironment.getApplication();
        Utils_SharedPreferences sp = new Utils_SharedPreferences(app, "qzspInfo");
        sp.put("S_USER_IS_LOGIN", true);
        sp.put("S_USER_TOKEN", "tk-13800000000");
        // the sample store as the login keeps it: type 3, approved
        sp.put("type", 3);
        sp.put("approveStatus", 3);
        sp.put("S_USER_BRABCH_SIMPLE_NAME", "全维大药房（测试店）");
        // The preferences must be written before this line; settle lets the tabs' first requests
        // answer before any assertion.
        main = Robolectric.buildActivity(AC_Main.class).setup().get();
        Screens.settle();
    }

    @After
    public void tearDown() {
        // Drops replaced answers, such as the refused purchase permission, so later tests get the
        // default replies.
        StubServer.reset();
    }

    /** The tab screen shown in the main screen's container. */
    private Object shown() {
        // Tab screens stay added and are hidden when not chosen, so the first fragment not hidden
        // is taken as the shown tab. It returns null when every fragment is hidden.
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden()) {
                return f;
            }
        }
        return null;
    }

    @Test
    public void tabsAndTheTaskReminderSwitchTheScreens() {
        // 首页 is the first tab. An ET_ChangeTab posted with changeId and index 4 must switch to the
        // fifth tab, 我的.
        assertTrue(shown() instanceof FG_HomePageNew);
        Screens.click(main, "tab_02");
        assertTrue(shown() instanceof FG_OrderPage);
        // the reminder's 每日签到 task leads to 我的
        EventBus.getDefault().post(new AC_Main.ET_ChangeTab(AC_Main.ET_ChangeTab.changeId, 4));
        Screens.settle();
        assertTrue(shown() instanceof FG_AboutMe);
    }

    /** Taps the 首页 function of this index in the grid and returns the screen it opens. */
    private String tapFunction(AC_Main screen, int index) {
        android.widget.GridView grid = (android.widget.GridView) Screens.view(screen, "gv_main_function");
        // Passes index as position and as id. The grid's child at index must already be laid out,
        // which is why callers run ScreensLayout.shownTexts first; otherwise getChildAt returns
        // null. nextScreen gives the fragmentName extra or the component class, or null when
        // nothing was started.
        grid.performItemClick(grid.getChildAt(index), index, index);
        Screens.settle();
        return Screens.nextScreen(screen);
    }

    @Test
    public void homeFunctionsShowAndOpenTheirScreensAndPurchaseNeedsItsPermission() throws Exception {
        // Runs a few frames so that the function grid has its rows before they are read and
        // tapped. Index 0 must open the training screen.
        String texts = com.android.medicine.ScreensLayout.shownTexts(main);
        assertTrue(texts, texts.contains("培训") && texts.contains("门店信息") && texts.contains("药采购"));
        assertEquals(FG_Train_V443.class.getName(), tapFunction(main, 0));
        // the stand-in grants the purchase permission (h5/mbr/branch/queryDistPermission)
        assertEquals(FG_DrugPurchaseHome.class.getName(), tapFunction(main, 8));

        // Replaces the permission answer and sets PURCHASE_PERMISSON to false before building a
        // second main screen. With both in place, the ninth function, index 8, must start nothing
        // and show the refusal toast instead.
        StubServer.answer("h5/mbr/branch/queryDistPermission", "{\"apiStatus\":1,\"apiMessage\":\"\"}");
        new Utils_SharedPreferences(app, "qzspInfo").put("PURCHASE_PERMISSON", false);
        AC_Main refused = Robolectric.buildActivity(AC_Main.class).setup().get();
        Screens.settle();
        com.android.medicine.ScreensLayout.shownTexts(refused);
        assertNull(tapFunction(refused, 8));
        assertEquals("您还未申请采购权限", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logoutFromMySettingsClosesItAndOpensTheLogin() {
        Screens.click(main, "tab_05");
        Screens.click(main, "ll_set");
        Intent setting = shadowOf(main).getNextStartedActivity();
        assertEquals(FG_Setting.class.getName(), setting.getStringExtra("fragmentName"));
        // The setting screen is built by hand from the intent main started, since Robolectric only
        // records it.
        Activity a = Robolectric.buildActivity(com.android.uiUtils.AC_NoActionBar.class, setting).setup().get();
        Screens.click(a, "btn_logout");
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Intent next = null;
        // The login screen is started from the application, not from an activity. The loop settles
        // up to twenty times until the application's shadow records it.
        for (int i = 0; i < 20 && next == null; i++) {
            Screens.settle();
            next = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(AC_LoginAndRegist.class.getName(), next.getComponent().getClassName());
        // The logout must finish the main screen and clear S_USER_IS_LOGIN; getBoolean's default
        // of false would also pass if the key were removed.
        assertTrue(main.isFinishing());
        assertFalse(new Utils_SharedPreferences(app, "qzspInfo").getBoolean("S_USER_IS_LOGIN", false));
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
        // The store name comes from S_USER_BRABCH_SIMPLE_NAME written in setUp.
        assertTrue(Screens.texts(main).contains("全维大药房（测试店）"));
        Screens.click(main, "ly_wsctj");
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(FG_Statistics_Mall.class.getName(), next.getStringExtra("fragmentName"));
        // Built from the recorded intent so that the mall statistics rows can be read.
        Activity mall = Robolectric.buildActivity(AC_NoActionBar.class, next).setup().get();
        String texts = Screens.texts(mall);
        assertTrue(texts, texts.contains("经营概况") && texts.contains("商品销售") && texts.contains("优惠券统计"));
    }

    @Test
    public void goodsTabShowsGoodsAndClassesAndItsAddButtonOffersTheWays() {
        Screens.click(main, "tab_04");
        String texts = Screens.texts(main);
        assertTrue(texts, texts.contains("维生素C咀嚼片") && texts.contains("排行榜") && texts.contains("优惠套装"));
        // The add button must have an image; clicking it opens a dialog of choices.
        ImageView add = (ImageView) Screens.view(main, "iv_edit_discount");
        assertNotNull(add.getDrawable());
        add.performClick();
        Dialog choices = ShadowDialog.getLatestDialog();
        ((ViewGroup) choices.findViewById(R.id.ll_select_items)).getChildAt(2).performClick();
        // The third choice in ll_select_items must start FG_InputGoods. searchType must be 1,
        // because getIntExtra's default of 0 would also show up when the extra is missing.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(FG_InputGoods.class.getName(), next.getStringExtra("fragmentName"));
        assertEquals(1, next.getIntExtra("searchType", 0));
    }
}
