/*
 * Tests four history lists for one customer. Each list is opened with the customer's id in the
 * bundle, then checked for that id in the decoded request and for an expected entry in the visible
 * texts. One test follows a consultation from the list into the chat. It overrides the consult
 * detail answer, replays the clicked row's intent into a real chat activity, and presses the back
 * key to bring up a confirmation dialog. The dialog's give-up button must send a PUT with the
 * consult id and finish the chat. Preferences are cleared after each test because one test stores
 * a group id.
 */
package com.android.medicine.activity.mycustomer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.android.medicine.Screens;
import com.android.medicine.activity.common.chat.FG_ChatNewStore;
import com.android.medicine.activity.mycustomer.orderhistory.FG_OrderHistoryList;
import com.android.uiUtils.AC_Chat;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLDecoder;

import server.StubServer;

/**
 * A customer's histories: orders, consultations, evaluations and drugs bought; an open consultation's
 * chat, left unanswered, asks before giving it up (放弃咨询).
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerHistoryTest {

    @After
    public void tearDown() {
        StubServer.reset();
        RuntimeEnvironment.getApplication().getSharedPreferences("qzspInfo", Context.MODE_PRIVATE).edit().clear().commit();
    }

    @Test
    public void orderHistoryListsTheCustomersOrders() throws Exception {
        Bundle b = new Bundle();
        b.putString(FG_OrderHistoryList.PassPortId, "P1");
        Activity a = Screens.open(FG_OrderHistoryList.class, b);
        // The params are URL-decoded before matching, so an encoded id still matches.
        assertTrue(URLDecoder.decode(StubServer.last("order/queryCustomerOrdersByBranch").params(), "UTF-8").contains("P1"));
        String texts = Screens.texts(a);
        assertTrue(texts, texts.contains("O20261201"));
    }

    @Test
    public void consultationHistoryListsTheQuestions() throws Exception {
        Bundle b = new Bundle();
        b.putString(FG_ConsultHistoryList.PassPortId, "P1");
        Activity a = Screens.open(FG_ConsultHistoryList.class, b);
        assertTrue(URLDecoder.decode(StubServer.last("215/customer/queryConsultList").params(), "UTF-8").contains("P1"));
        String texts = Screens.texts(a);
        assertTrue(texts, texts.contains("血压药饭前还是饭后吃"));
    }

    @Test
    public void leavingAnOpenConsultationUnansweredAsksBeforeGivingItUp() throws Exception {
        // 704 is still open (status 5) and the pharmacist has sent no reply yet
        StubServer.answer("api/consult/detail", "{\"apiStatus\":0,\"apiMessage\":\"\",\"consultId\":\"704\",\"consultStatus\":5,"
                + "\"consultMessage\":\"剩余 20 分钟\",\"customerPassport\":\"C1001\",\"details\":[]}");
        Bundle b = new Bundle();
        b.putString(FG_ConsultHistoryList.PassPortId, "C1001");
        Activity history = Screens.open(FG_ConsultHistoryList.class, b);
        ((ListView) Screens.view(history, "xListView")).performItemClick(null, 1, 1);
        // The item click is expected to start the chat host with the chat fragment's class name in
        // its fragmentName extra.
        Intent next = shadowOf(history).getNextStartedActivity();
        assertEquals(FG_ChatNewStore.class.getName(), next.getStringExtra("fragmentName"));
        // The intent is replayed through buildActivity().setup(), so the chat goes through its
        // full start sequence with the detail answer set above.
        Activity chat = Robolectric.buildActivity(AC_Chat.class, next).setup().get();
        Screens.settle();

        // the chat's back key asks first
        chat.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The dialog's decor view is searched because the dialog's texts are not part of the
        // activity's view tree.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(Screens.texts(dialog).contains("确定放弃这个咨询吗"));
        Screens.withText(dialog, "放弃咨询").performClick();
        Screens.settle();
        StubServer.Request giveUp = StubServer.last("consult/giveUpByPhar");
        // Giving up is sent as a PUT, with the consult id 704 from the overridden detail among its
        // params.
        assertEquals("PUT", giveUp.method);
        assertTrue(giveUp.params().contains("704"));
        assertTrue(chat.isFinishing());
    }

    @Test
    public void evaluationHistoryListsTheRemarks() throws Exception {
        // The group id is stored before the screen opens so that it is present when the evaluation
        // screen starts. The clear in tearDown removes it again.
        RuntimeEnvironment.getApplication().getSharedPreferences("qzspInfo", Context.MODE_PRIVATE).edit().putString("S_USER_GROUP_ID", "B1").commit();
        Bundle b = new Bundle();
        b.putString(FG_EvaluateHistoryList.CUSTOMERID, "P1");
        Activity a = Screens.open(FG_EvaluateHistoryList.class, b);
        assertTrue(URLDecoder.decode(StubServer.last("h5/branch/appraise/normal").params(), "UTF-8").contains("P1"));
        String texts = Screens.texts(a);
        assertTrue(texts, texts.contains("送货很快，药师很专业"));
    }

    @Test
    public void drugsBoughtAreListedUnderTheirHeadings() throws Exception {
        Bundle b = new Bundle();
        b.putString(FG_BuyDrugHistoryList.CUSTOMERID, "P1");
        Activity a = Screens.open(FG_BuyDrugHistoryList.class, b);
        // As with the other lists, the decoded params must contain the customer id passed in the
        // bundle.
        assertTrue(URLDecoder.decode(StubServer.last("im/customer/drug").params(), "UTF-8").contains("P1"));
        String texts = Screens.texts(a);
        assertTrue(texts, texts.contains("购买日期"));
        assertTrue(texts, texts.contains("硝苯地平缓释片"));
    }
}
