/*
 * Covers the recommendation screens: the invitee list, the booked-goods list, the tabbed page that
 * combines them, and the my-code page. Each test opens a fragment through Screens and searches the
 * joined visible texts. The last test also seeds shared preferences, checks the QR image and a
 * dialog, and follows the navigation onward.
 */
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

    @Test
    public void myCodeShowsTheNameAndAQrCodeAndOpensTheRecommendations() {
        // The name and phone are written to the qzspInfo preferences before the page opens,
        // because the page shows the name when it starts. commit writes synchronously, so the
        // values are present in time.
        org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("qzspInfo", android.content.Context.MODE_PRIVATE)
                .edit().putString("S_MY_NAME", "王小明").putString("user_phone", "13800138000").commit();
        Activity a = Screens.open(FG_MyCode.class, null);
        assertTrue(Screens.texts(a).contains("王小明"));
        assertTrue(((android.widget.ImageView) Screens.view(a, "iv_qr_code")).getDrawable() != null);

        // Clearing the recorded dialogs first makes getLatestDialog refer to the dialog opened by
        // this click, not an earlier one.
        org.robolectric.shadows.ShadowDialog.reset();
        Screens.click(a, "iv_msg");
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());

        // custom_text is clicked on the same activity while the dialog is showing; the next
        // started screen must be the recommend page.
        Screens.click(a, "custom_text");
        assertTrue(FG_Recommend.class.getName().equals(Screens.nextScreen(a)));
    }
}
