/*
 * Opens the share board through Utils_Share.startShare on a bare host activity. The started intent
 * is checked and replayed to build ShareBoardActivity, and the board's dialog and the stub
 * server's recorded requests are inspected. A separate test calls API_Share.saveLog directly and
 * catches the ET_SaveLog event posted on the default EventBus.
 */
package com.android.medicine.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.android.medicine.Screens;
import com.android.medicine.api.home.API_Share;
import com.android.medicine.bean.share.BN_SaveLogBody;
import com.android.medicine.bean.share.ET_SaveLog;
import com.android.medicine.bean.share.HM_SaveLog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import de.greenrobot.event.EventBus;
import server.StubServer;

/**
 * The share board: opened by Utils_Share, it asks for the short link and shares to a platform; no
 * share app is on the device, so a share fails and the board closes. A share that went through is
 * logged and the points it earned come back.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareBoardTest {

    @After
    public void tearDown() {
        StubServer.reset();
    }

    /**
     * Each caller gets a board whose short-link request has already been sent and answered. The
     * stub server is reset after every test.
     */
    private static Activity board(Utils_Share.ShareType type) throws IOException {
        StubServer.start();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Utils_Share.Builder builder = new Utils_Share.Builder(host, type, "店庆满100减20", "全场满100元减20元", "act001");
        builder.setUrl("http://127.0.0.1/act/1");
        Utils_Share.getInstance().startShare(builder);
        // The started intent is only recorded, not launched. Building the board from that same
        // intent carries its extras over.
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(ShareBoardActivity.class.getName(), next.getComponent().getClassName());
        Activity a = Robolectric.buildActivity(ShareBoardActivity.class, next).setup().get();
        Screens.settle();
        return a;
    }

    @Test
    public void sharingWithoutTheAppFailsAndCloses() throws IOException {
        Activity a = board(Utils_Share.ShareType.MARKETING_ACTIVITY);
        // The short-link request carries the share url.
        assertTrue(StubServer.last("api/share/shortUrl").params().contains("url="));
        // The board's choices are in a dialog, so the platform views are found through it.
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(com.qw.qzforsaler.R.id.ll_wechat).performClick();
        Screens.settle();
        // The WeChat share fails and shows this toast, and the board finishes.
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void backCashSharesOnlyToWeChat() throws IOException {
        // For BACK_CASH, the Weibo and Qzone entries are hidden and Moments stays visible.
        board(Utils_Share.ShareType.BACK_CASH);
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, d.findViewById(com.qw.qzforsaler.R.id.ll_sina_weibo).getVisibility());
        assertEquals(View.GONE, d.findViewById(com.qw.qzforsaler.R.id.ll_qzone).getVisibility());
        assertEquals(View.VISIBLE, d.findViewById(com.qw.qzforsaler.R.id.ll_moments).getVisibility());
    }

    /**
     * EventBus finds onEventMainThread by its name and calls it on the main thread, so both the
     * class and the method are public.
     */
    public static class LogListener {
        ET_SaveLog got;

        public void onEventMainThread(ET_SaveLog et) {
            got = et;
        }
    }

    @Test
    public void aShareIsLoggedAndItsPointsComeBack() throws IOException {
        StubServer.start();
        // The score of 5 in this answer is what the event must carry back.
        StubServer.answer("api/share/saveLog", "{\"apiStatus\":0,\"apiMessage\":\"\",\"score\":5,\"taskChanged\":true}");
        LogListener listener = new LogListener();
        EventBus.getDefault().register(listener);
        // The default bus is shared by every test, so the listener is unregistered in finally even
        // when the call throws.
        try {
            API_Share.saveLog(RuntimeEnvironment.getApplication(), new HM_SaveLog(1, 2, 1, 6, "act001", "苏州市", "tk"), ET_SaveLog.TASKID_MARKETING_ACT);
            // Settling runs the main-thread delivery before the listener is read.
            Screens.settle();
        } finally {
            EventBus.getDefault().unregister(listener);
        }
        assertEquals(ET_SaveLog.TASKID_MARKETING_ACT, listener.got.taskId);
        // httpResponse holds the parsed answer body, which is cast to BN_SaveLogBody to read the
        // score.
        assertEquals(5, ((BN_SaveLogBody) listener.got.httpResponse).getScore());
        String sent = StubServer.last("api/share/saveLog").params();
        // The params string is the assertion message, so a failure shows what was sent.
        assertTrue(sent, sent.contains("channel=1") && sent.contains("objType=6") && sent.contains("objId=act001"));
    }
}
