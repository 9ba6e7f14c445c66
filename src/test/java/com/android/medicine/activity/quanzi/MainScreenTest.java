/*
 * Drives the quanzi main activity against the local stub server, with a logged-in user and the
 * guide flag stored in advance, and checks the pager, the red-point views, stored preferences and
 * the requests the server recorded. Each test builds a fresh activity in setUp and lets queued
 * main-thread work run through Screens.settle before asserting. Polling answers come from the stub
 * server's default replies unless a test overrides them. The three message handlers' alarm tasks
 * are stopped after every test so timers from one test do not keep firing into the next.
 */
package com.android.medicine.activity.quanzi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;

import com.android.medicine.Screens;
import com.android.medicine.activity.AC_Main_Quanzi;
import com.android.medicineCommon.message.MessageQuanziHandler;
import com.android.medicineCommon.message.easychat.ConsultHandler;
import com.android.medicineCommon.message.easychat.EasyChatMsgListHandler;
import com.android.medicineCommon.utils.Utils_SharedPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/**
 * The main screen: three tabs switched by tab and by swipe, the red points that the polling sets,
 * and back twice to leave.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private Application app;
    private ActivityController<AC_Main_Quanzi> controller;
    private AC_Main_Quanzi main;

    @Before
    public void setUp() throws Exception {
        // start comes before reset, so replies overridden by an earlier test (such as the empty
        // sessions below) and requests recorded earlier are cleared before this activity sends
        // anything.
        StubServer.start();
        StubServer.reset();
        app = RuntimeEnvironment.getApplication();
        // The login values are written before the activity is built, so they are already stored
        // when its lifecycle runs.
        Utils_SharedPreferences sp = new Utils_SharedPreferences(app, "qzspInfo");
        sp.put("S_USER_IS_LOGIN", true);
        sp.put("S_USER_TOKEN", "tk-13800000000");
        sp.put("S_USER_PASSPORTID", "p1001");
        // The guide flag lives in a separate preferences file, not in qzspInfo.
        new Utils_SharedPreferences(app, "APP_CONSTANT").put("quanzi_guide", true);
        // setup() takes the activity through create, start, resume and visible in one call.
        controller = Robolectric.buildActivity(AC_Main_Quanzi.class).setup();
        main = controller.get();
        Screens.settle();
    }

    @After
    public void tearDown() {
        // Handlers are fetched with the application context, the same one the activity runs under,
        // and each stopAlarmTask halts that handler's repeating poll.
        MessageQuanziHandler.getInstance(app).stopAlarmTask();
        EasyChatMsgListHandler.getInstance(app).stopAlarmTask();
        ConsultHandler.getInstance(app).stopAlarmTask();
    }

    private ViewPager pager() {
        // The pager is looked up by id name on every call rather than cached, so each assertion
        // reads the live view.
        return (ViewPager) Screens.view(main, "vp_main");
    }

    @Test
    public void tabsAndSwipeSwitchTheThreePages() {
        // Three pages, starting on the first: tab_03 selects index 2 and tab_02 selects index 1.
        assertEquals(3, pager().getAdapter().getCount());
        assertEquals(0, pager().getCurrentItem());
        Screens.click(main, "tab_03");
        assertEquals(2, pager().getCurrentItem());
        Screens.click(main, "tab_02");
        assertEquals(1, pager().getCurrentItem());
        // a swipe to the first page checks the first tab
        pager().setCurrentItem(0);
        // Settling lets the page-change callback run before the radio button is read.
        Screens.settle();
        assertTrue(((RadioButton) Screens.view(main, "tab_01")).isChecked());
    }

    @Test
    public void pollingShowsTheRedPoints() {
        // team/newMsgFlag answers a new comment; the p2p sessions have an unread message
        Utils_SharedPreferences sp = new Utils_SharedPreferences(app);
        // Waits at most 20 settles and stops early once the red point is visible, since the
        // polling answer arrives after setup.
        for (int i = 0; i < 20 && Screens.view(main, "iv_my_new_msg").getVisibility() != View.VISIBLE; i++) {
            Screens.settle();
        }
        assertEquals(View.VISIBLE, Screens.view(main, "iv_my_new_msg").getVisibility());
        assertEquals(View.VISIBLE, Screens.view(main, "iv_chat_new_msg").getVisibility());
        // The comment flag is read from the default preferences file, opened here with the
        // one-argument constructor.
        assertTrue(sp.getBoolean("quanzi_msg_comment", false));
    }

    @Test
    public void noNewMessagesLeaveTheRedPointsHidden() {
        // The empty answers replace the defaults before the fetches below are started, so these
        // fetches see no flag, no sessions and no consults.
        StubServer.answer("api/team/newMsgFlag", "{\"apiStatus\":0,\"apiMessage\":\"\"}");
        StubServer.answer("api/im/mbr/p2p/sessions", "{\"apiStatus\":0,\"apiMessage\":\"\",\"sessions\":[]}");
        StubServer.answer("api/consult/racing", "{\"apiStatus\":0,\"apiMessage\":\"\",\"consults\":[]}");
        StubServer.answer("api/consult/consulting", "{\"apiStatus\":0,\"apiMessage\":\"\",\"consults\":[]}");
        // Both fetches are started directly instead of waiting for the next alarm.
        EasyChatMsgListHandler.getInstance(app).getAllSession();
        ConsultHandler.getInstance(app).queryConsults();
        // A fixed four settles, because the expected outcome is an absence and there is no
        // condition to wait on.
        for (int i = 0; i < 4; i++) {
            Screens.settle();
        }
        assertEquals(View.GONE, Screens.view(main, "iv_chat_new_msg").getVisibility());
    }

    @Test
    public void theServiceTelephoneIsAskedAndKept() {
        // The service number is requested during setup, so the request is already recorded.
        assertNotNull(StubServer.last("h5/system/getServiceTel"));
        // qw_service_tel holds the number from the stub server's answer.
        assertEquals("400-008-8888", new Utils_SharedPreferences(main).getString("qw_service_tel", ""));
    }

    @Test
    public void backOnAnotherTabReturnsToTheFirstAndTwiceOnTheFirstLeaves() {
        // Starting on the third tab makes the first back press switch to the first tab instead of
        // showing the exit toast.
        Screens.click(main, "tab_03");
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Screens.settle();
        assertEquals(0, pager().getCurrentItem());
        assertFalse(main.isFinishing());
        // The first press on the first tab only shows the toast.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // The next press comes straight after it, with no settle, and finishes the activity.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }
}
