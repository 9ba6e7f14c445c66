/*
 * Opens the micro mall's comment screen and the normal store's comment screen and checks the
 * comment texts that come from the stub server. One test answers with a comment lacking delivery
 * stars, and one answers with no comments at all. Teardown empties the stub server after each
 * test.
 */
package com.android.medicine.activity.home.storeComment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.android.medicine.Screens;
import com.android.medicine.ScreensLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

/**
 * The store's comments: the micro mall's comments and the normal store's, and the empty case.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreCommentTest {

    @After
    public void tearDown() {
        StubServer.reset();
    }

    @Test
    public void allCommentsAreListed() {
        Activity a = Screens.open(FG_StoreComment.class, null);
        assertTrue(Screens.texts(a).contains("送货很快，药师很专业"));
        // The first load asks for page=1.
        assertTrue(StubServer.last("h5/branch/appraise/mmall").params().contains("page=1"));
    }

    @Test
    public void aCommentWithNoDeliveryStarsShowsNoDeliveryRating() {
        // With serviceStars 8 and deliveryStars 0, the service rating shows and the delivery
        // rating stays hidden.
        StubServer.answer("h5/branch/appraise/mmall", "{\"apiStatus\":0,\"appraises\":[{\"orderCode\":\"WX1\","
                + "\"serviceStars\":8,\"deliveryStars\":0}]}");
        Activity a = Screens.open(FG_StoreComment.class, null);
        ScreensLayout.shownTexts(a);
        assertFalse(Screens.view(a, "rating_score2").isShown());
        assertTrue(Screens.view(a, "rating_score").isShown());
    }

    @Test
    public void normalStoreCommentsAreListed() {
        Activity a = Screens.open(FG_StoreCommentNormal.class, null);
        // The normal store's screen lists its own comments, among them "价格实惠".
        assertTrue(Screens.texts(a).contains("价格实惠"));
    }

    @Test
    public void noCommentsShowsTheEmptyView() {
        // An empty appraises list makes the screen show its no-data view.
        StubServer.answer("h5/branch/appraise/mmall", "{\"apiStatus\":0,\"appraises\":[]}");
        Activity a = Screens.open(FG_StoreComment.class, null);
        assertEquals(View.VISIBLE, Screens.view(a, "no_data_ll").getVisibility());
    }
}
