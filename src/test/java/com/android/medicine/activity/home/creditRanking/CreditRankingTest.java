/*
 * Opens the credit ranking and its detail against StubServer and checks the texts that are
 * actually shown. It also covers how the list places its rows and what happens when the reply has
 * no list or fails. The ranking list puts a header at position 0, the caller's own entry at 1 and
 * the ranks from 2 on. Tapping a rank starts the detail screen, which asks for that employee's
 * points by empId.
 */
package com.android.medicine.activity.home.creditRanking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.android.medicine.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/**
 * The credit ranking: the caller's own entry above the ranks, a rank opening its detail, the
 * detail's points, and a failed load's message.
 */
@RunWith(RobolectricTestRunner.class)
public class CreditRankingTest {

    @After
    public void tearDown() {
        StubServer.reset();
    }

    @Test
    public void rankingShowsSelfFirstAndOpensAnEmployeesDetail() {
        Activity a = Screens.open(FG_CreditRanking.class, null);
        assertNotNull(StubServer.last("h5/branch/score/rank"));
        // shownTexts is used here so that only visible texts count, not ones in hidden views.
        String texts = com.android.medicine.ScreensLayout.shownTexts(a);
        assertTrue(texts, texts.contains("李药师"));
        assertTrue(texts, texts.contains("销售大师"));
        ListView list = (ListView) Screens.view(a, "xListView");
        // header row, then self, then the three ranks
        assertEquals("张店员", ((com.android.medicine.bean.creditRanking.BN_EmpScoreRankVo) list.getItemAtPosition(1)).getEmpName());
        // Position 2 is the first rank after the caller's own entry.
        list.performItemClick(null, 2, 2);
        Screens.settle();
        assertEquals(FG_CreditRankingDetail.class.getName(), Screens.nextScreen(a));
    }

    @Test
    public void detailShowsTheEmployeesPoints() {
        Bundle b = new Bundle();
        b.putString("empId", "E1");
        // The key spelled "empNmae" is the one the detail screen reads for the name.
        b.putString("empNmae", "李药师");
        Activity a = Screens.open(FG_CreditRankingDetail.class, b);
        // The employee id goes out in the query string, not in a body.
        assertTrue(StubServer.last("h5/branch/score/emp/rank").query.contains("empId=E1"));
        String texts = com.android.medicine.ScreensLayout.shownTexts(a);
        assertTrue(texts, texts.contains("1800"));
    }

    @Test
    public void rankingWithoutAListShowsTheEmptyState() {
        // The reply has only the caller's own entry and no list.
        StubServer.answer("h5/branch/score/rank", "{\"apiStatus\":0,\"apiMessage\":\"\",\"self\":{\"empId\":\"E9\",\"empName\":\"张店员\",\"rank\":3}}");
        Activity a = Screens.open(FG_CreditRanking.class, null);
        assertTrue(Screens.view(a, "exceptionRl").isShown());
        // The empty state reuses the text that the screen's exception layout shows for no results.
        assertEquals("没有搜索到相关商品", ((android.widget.TextView) Screens.view(a, "exceptionTxt")).getText().toString());
    }

    @Test
    public void failedLoadShowsTheServersMessage() {
        // A failing reply's message is shown as a toast.
        StubServer.answer("h5/branch/score/rank", "{\"apiStatus\":1,\"apiMessage\":\"排行暂不可用\"}");
        Screens.open(FG_CreditRanking.class, null);
        assertEquals("排行暂不可用", ShadowToast.getTextOfLatestToast());
    }
}
