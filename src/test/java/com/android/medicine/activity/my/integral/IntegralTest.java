package com.android.medicine.activity.my.integral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.android.medicine.Screens;
import com.android.medicine.activity.home.scoreMall.FG_ScoreMall;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

/**
 * My integral: the points shown, the way to the score mall; the order entries only for a store of
 * type 3 (not the default one).
 */
@RunWith(RobolectricTestRunner.class)
public class IntegralTest {

    @After
    public void tearDown() {
        StubServer.reset();
    }

    @Test
    public void pointsAreShownAndTheMallOpens() {
        // The 120 shown comes from the bundle, not from a server answer.
        Activity a = Screens.open(FG_MyIntegral.class, FG_MyIntegral.createBundle(120));
        assertTrue(Screens.texts(a).contains("120"));
        // The default store is not type 3, so the order row stays gone.
        assertEquals(View.GONE, Screens.view(a, "rl_order_treat").getVisibility());
        Screens.click(a, "rl_integral_mall");
        assertEquals(FG_ScoreMall.class.getName(), Screens.nextScreen(a));
    }
}
