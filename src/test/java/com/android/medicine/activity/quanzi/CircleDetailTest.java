/*
 * Opens the circle screens that each load one item and checks, through StubServer, both the
 * request the screen made and the text it shows. setUp starts and clears the stub and stores a
 * token and a passport id in qzspInfo before any screen opens. Screens that build their own Intent
 * are opened with the fragmentArgs bundle of that Intent, so each test uses the same arguments its
 * createIntent produces. Following is checked by the id carried in the follow request.
 */
package com.android.medicine.activity.quanzi;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.medicine.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

/**
 * The circle's pages that load one thing: the circle home's hot posts, a circle, a post with its
 * replies, a specialist's home page and a user's details; following from a circle and a specialist.
 */
@RunWith(RobolectricTestRunner.class)
public class CircleDetailTest {

    @Before
    public void setUp() throws Exception {
        // The stub is started and emptied first; the token and passport id are written next so
        // every screen opened in the test finds them.
        StubServer.start();
        StubServer.reset();
        Utils_SharedPreferences sp = new Utils_SharedPreferences(RuntimeEnvironment.getApplication(), "qzspInfo");
        sp.put("S_USER_TOKEN", "tk-13800000000");
        sp.put("S_USER_PASSPORTID", "p1001");
    }

    /**
     * Pulls the fragmentArgs bundle out of an Intent built by a screen's createIntent, for passing
     * to Screens.open.
     */
    private static Bundle args(Intent i) {
        return i.getBundleExtra("fragmentArgs");
    }

    @Test
    public void theCircleHomeShowsHotPosts() {
        Activity a = Screens.open(FG_Quanzi_HomePage.class, null);
        // Hot posts are checked only after tab1 is tapped and the screen has settled.
        Screens.click(a, "tab1");
        Screens.settle();
        assertNotNull(StubServer.last("team/queryHotPost"));
        assertTrue(Screens.texts(a).contains("高血压患者能吃感冒药吗？"));
    }

    @Test
    public void aCircleShowsItsInfoAndPostsAndIsFollowed() {
        Activity a = Screens.open(FG_CircleDetails.class, args(FG_CircleDetails.createIntent(a(), 0, "t1", "慢病管理圈")));
        String shown = Screens.texts(a);
        assertTrue(shown.contains("慢病管理圈"));
        // The circle id t1 given to createIntent must reach the detail request, and later the
        // follow request.
        assertTrue(StubServer.last("team/getTeamDetailsInfo").params().contains("t1"));
        assertNotNull(StubServer.last("team/queryTeamPost"));
        Screens.click(a, "ll_attention");
        Screens.settle();
        StubServer.Request sent = StubServer.last("team/attentionTeam");
        assertNotNull(sent);
        assertTrue(sent.params().contains("t1"));
    }

    @Test
    public void aPostShowsItsContentAndReplies() {
        Activity a = Screens.open(FG_PostsDetail.class, args(FG_PostsDetail.createIntent(a(), "post1")));
        String shown = Screens.texts(a);
        assertTrue(StubServer.last("team/postDetails").params().contains("post1"));
        assertTrue(shown.contains("高血压患者能吃感冒药吗？"));
        assertTrue(shown.contains("含伪麻黄碱的感冒药会升高血压，应慎用。"));
        assertTrue(shown.contains("可以选用不含伪麻黄碱的复方制剂。"));
    }

    @Test
    public void aSpecialistPostersPageOpensFromHisPost() {
        Activity a = Screens.open(FG_PostsDetail.class, args(FG_PostsDetail.createIntent(a(), "post1")));
        Screens.click(a, "ll_poster");
        // Tapping the poster starts a new activity; its fragmentName begins with the specialist
        // page's class name, and its args carry the expert id e1 from the stub's post.
        Intent next = org.robolectric.Shadows.shadowOf(a).getNextStartedActivity();
        assertTrue(next.getStringExtra("fragmentName").startsWith(FG_SpecialistHomePage.class.getName()));
        org.junit.Assert.assertEquals("e1", args(next).getString("expert_id"));
    }

    @Test
    public void aSpecialistsPageShowsHimAndIsFollowed() {
        Bundle b = new Bundle();
        // Opened with a plain bundle holding only expert_id, the same key the poster tap above
        // sets.
        b.putString("expert_id", "e1");
        Activity a = Screens.open(FG_SpecialistHomePage.class, b);
        String shown = Screens.texts(a);
        assertTrue(shown.contains("李药师"));
        assertTrue(shown.contains("在线"));
        Screens.click(a, "tv_follow");
        Screens.settle();
        StubServer.Request sent = StubServer.last("team/attentionMbr");
        assertNotNull(sent);
        assertTrue(sent.params().contains("e1"));
    }

    @Test
    public void aUsersDetailsShowHim() {
        Activity a = Screens.open(FG_UserDetails.class, args(FG_UserDetails.createIntent(a(), "p1001")));
        assertNotNull(StubServer.last("team/myInfo"));
        assertTrue(Screens.texts(a).contains("张药师"));
    }

    /**
     * The application context that the createIntent calls need.
     */
    private static android.content.Context a() {
        return RuntimeEnvironment.getApplication();
    }
}
