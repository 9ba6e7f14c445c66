/*
 * Checks the interactive-count fragment: the counts shown when it opens, and the request
 * parameters sent when another period button is clicked. It also checks the date-range query path.
 * That test sets the start and end date texts directly and clicks query. While the end date comes
 * before the start, it expects a toast and no byRange request. Once the end date is moved after
 * the start, it expects a request carrying both dates.
 */
package com.android.medicine.activity.my.interactiveCount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.android.medicine.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/**
 * The interactive count: the counts of the last week, and of the last three months when picked.
 */
@RunWith(RobolectricTestRunner.class)
public class InteractiveCountTest {

    @After
    public void tearDown() {
        StubServer.reset();
    }

    @Test
    public void countsOfThePeriodPickedAreShown() {
        Activity a = Screens.open(FG_Interactive_Count.class, null);
        assertEquals("12次", ((TextView) Screens.view(a, "tv_consultation_count")).getText().toString());
        assertEquals("34次", ((TextView) Screens.view(a, "tv_store_reply_count")).getText().toString());
        Screens.click(a, "btn_last_three_month");
        String sent = StubServer.last("api/rpt/mim/byRecent").params();
        // Both parameters are checked in one condition, and the message shows all sent params if
        // the check fails.
        assertTrue(sent, sent.contains("type=2") && sent.contains("num=3"));
    }

    @Test
    public void aRangeEndingBeforeItStartsIsRefused() {
        Activity a = Screens.open(FG_Interactive_Count.class, null);
        Screens.click(a, "btn_other");
        ((TextView) Screens.view(a, "tv_start_date")).setText("2026-12-10");
        ((TextView) Screens.view(a, "tv_end_date")).setText("2026-12-01");
        Screens.click(a, "btn_query");
        assertEquals(a.getString(com.qw.qzforsaler.R.string.toast_invalid_date_query_condition), ShadowToast.getTextOfLatestToast());
        // There is still no byRange request, so the invalid range was rejected on the client
        // before anything was sent.
        assertNull(StubServer.last("api/rpt/mim/byRange"));
        ((TextView) Screens.view(a, "tv_end_date")).setText("2026-12-12");
        Screens.click(a, "btn_query");
        String sent = StubServer.last("api/rpt/mim/byRange").params();
        // The second query reuses the start date typed earlier, so only the end date changed
        // between the two clicks.
        assertTrue(sent, sent.contains("begin=2026-12-10") && sent.contains("end=2026-12-12"));
    }
}
