package com.android.medicine.activity.my.mycode;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.android.medicine.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

/**
 * My recommendations: the people I invited (with the points earned) and the recommended goods booked.
 */
@RunWith(RobolectricTestRunner.class)
public class RecommendTest {

    @After
    public void tearDown() {
        StubServer.reset();
    }

    @Test
    public void myInviteesAreListedWithTheirPoints() {
        Activity a = Screens.open(FG_MyRecommend.class, null);
        String texts = Screens.texts(a);
        assertTrue(texts, texts.contains("李四"));
        assertTrue(texts, texts.contains("+20积分"));
    }

    @Test
    public void bookedGoodsAreListed() {
        Activity a = Screens.open(FG_RecommendGoods.class, null);
        String texts = Screens.texts(a);
        assertTrue(texts, texts.contains("血压免费测量"));
        assertTrue(texts, texts.contains("预订人：赵六"));
    }

    @Test
    public void theRecommendPageShowsBothTabs() {
        Activity a = Screens.open(FG_Recommend.class, null);
        String texts = Screens.texts(a);
        assertTrue(texts, texts.contains("我的邀请") && texts.contains("推荐商品"));
        assertTrue(texts, texts.contains("李四"));
    }
}
