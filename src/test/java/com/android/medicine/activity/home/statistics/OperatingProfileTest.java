/*
 * Opens the operating profile, which asks for yesterday's report as it opens and shows the figures
 * with a no-data view in place of the chart. The seven-day button asks again, and the test reads
 * the chart's data to check one point per day. A custom range whose start lies after its end must
 * not be sent.
 */
package com.android.medicine.activity.home.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.android.medicine.Screens;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import server.StubServer;

/**
 * The operating profile: yesterday's figures come without a trend chart; the seven days' figures
 * draw the chart from the server's daily order counts, a point a day.
 */
@RunWith(RobolectricTestRunner.class)
public class OperatingProfileTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        StubServer.reset();
        RuntimeEnvironment.getApplication().getSharedPreferences("qzspInfo", Context.MODE_PRIVATE).edit()
                .putString("S_USER_TOKEN", "tk1").commit();
    }

    @After
    public void tearDown() {
        StubServer.reset();
    }

    @Test
    public void yesterdayShowsTheFiguresAndNoChart() {
        Activity a = Screens.open(FG_OperatingProfile.class, null);
        // Opening asks with type=1 for yesterday's report.
        assertTrue(StubServer.last("h5/salesrpt/branchManagedRpt").params().contains("type=1"));
        String texts = Screens.texts(a);
        assertTrue(texts, texts.contains("全维大药房（徐汇店）"));
        assertTrue(texts, texts.contains("3286.50"));
        assertTrue(texts, texts.contains("昨日订单总数"));
        // For yesterday the no-data view shows and the chart is GONE.
        assertEquals(View.VISIBLE, Screens.view(a, "ly_nodata").getVisibility());
        assertEquals(View.GONE, Screens.view(a, "lineChart").getVisibility());
    }

    @Test
    public void sevenDaysDrawTheDailyOrderCounts() throws Exception {
        Activity a = Screens.open(FG_OperatingProfile.class, null);
        Screens.click(a, "btn_last_week");

        // The last-week button asks again with type=2.
        assertTrue(StubServer.last("h5/salesrpt/branchManagedRpt").params().contains("type=2"));
        LineChart chart = (LineChart) Screens.view(a, "lineChart");
        assertEquals(View.VISIBLE, chart.getVisibility());
        // The chart's field named data is read through reflection, with setAccessible lifting the
        // access check so the drawn LineData can be inspected.
        Field f = LineChart.class.getDeclaredField("data");
        f.setAccessible(true);
        LineData data = (LineData) f.get(chart);
        // Seven x labels, one per day, formatted as month-day. The fourth, 12-09, holds 12 orders,
        // which is also the highest point of the chart.
        assertEquals(7, data.getXVals().size());
        assertEquals("12-09", data.getXVals().get(3));
        List<Entry> points = data.getDataSets().get(0).getYVals();
        assertEquals(12f, points.get(3).getVal(), 0.001f);
        assertEquals(12f, data.getYMax(), 0.001f);
        assertTrue(Screens.texts(a).contains("七天订单总数"));
    }

    @Test
    public void aStartAfterTheEndIsNotSent() {
        Activity a = Screens.open(FG_OperatingProfile.class, null);
        // btn_other switches to a custom range whose dates are typed into the two fields.
        Screens.click(a, "btn_other");
        ((TextView) Screens.view(a, "tv_start_date")).setText("2025-12-10");
        ((TextView) Screens.view(a, "tv_end_date")).setText("2025-12-01");
        Screens.click(a, "btn_query");
        // The last recorded request is still the type=1 one from opening, so a start after the end
        // sends no type=4 request and only shows the invalid-date toast.
        assertFalse(StubServer.last("h5/salesrpt/branchManagedRpt").params().contains("type=4"));
        assertEquals(a.getString(com.qw.qzforsaler.R.string.toast_invalid_date_query_condition), ShadowToast.getTextOfLatestToast());
    }
}
