/*
 * Tests the money making training list. setUp stores a token and resets the stub server. One test
 * checks the trains request and the listed title and points. The other answers with an empty
 * trainList and checks the no-result text.
 */
package com.android.medicine.activity.home.moneyMaking;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.android.medicine.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

/**
 * Money making: the trainings that pay points, with what each pays; an empty first page says so.
 */
@RunWith(RobolectricTestRunner.class)
public class MoneyMakingTest {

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
    public void trainingsAreListedWithTheirPoints() {
        Activity a = Screens.open(FG_MoneyMaking.class, null);
        assertTrue(StubServer.last("h5/train/trainList") != null);
        String texts = Screens.texts(a);
        assertTrue(texts, texts.contains("秋冬感冒用药推荐"));
        assertTrue(texts, texts.contains("20"));
    }

    @Test
    public void anEmptyListSaysThereIsNothing() {
        // An empty trainList with apiStatus 0 is a successful but empty first page; the expected
        // text is read from resources, so the check follows the resource wording.
        StubServer.answer("h5/train/trainList", "{\"apiStatus\":0,\"apiMessage\":\"\",\"trainList\":[]}");
        Activity a = Screens.open(FG_MoneyMaking.class, null);
        String expected = a.getString(com.qw.qzforsaler.R.string.no_search_result2);
        assertTrue(Screens.texts(a), Screens.texts(a).contains(expected));
    }
}
