/*
 * Opens the verify-history fragment twice. The first time uses the stub's default answer and
 * checks the item name, the exchanging user and the point texts in the list. The second time
 * overrides the byBranch answer with an empty orders array and checks that the no-data layout
 * becomes visible.
 */
package com.android.medicine.activity.my.myVerifyHistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.android.medicine.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

/**
 * My verify history: the exchanges verified in the store, and the empty case.
 */
@RunWith(RobolectricTestRunner.class)
public class VerifyHistoryTest {

    @After
    public void tearDown() {
        StubServer.reset();
    }

    @Test
    public void verifiedExchangesAreListed() {
        Activity a = Screens.open(FG_MyVerifyHistory.class, null);
        String texts = Screens.texts(a);
        assertTrue(texts, texts.contains("保温杯"));
        assertTrue(texts, texts.contains("兑换用户：张三"));
        assertTrue(texts, texts.contains("300积分"));
    }

    @Test
    public void noExchangesShowsTheEmptyPage() {
        // The answer is registered before open because the list is requested while the screen
        // starts.
        StubServer.answer("h5/mall/order/byBranch", "{\"apiStatus\":0,\"apiMessage\":\"\",\"orders\":[]}");
        Activity a = Screens.open(FG_MyVerifyHistory.class, null);
        assertEquals(View.VISIBLE, Screens.view(a, "ll_no_data").getVisibility());
    }
}
