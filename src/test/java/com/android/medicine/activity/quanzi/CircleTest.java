/*
 * Exercises the circle's list screens, the follow action in a master row, the post editor and the
 * comment message list, each against StubServer with a token and passport id stored in setUp. List
 * tests check the request each screen sends, the row view type and texts, and the fragment named
 * in the next started activity when a row is tapped. Editor tests check three things: sending
 * stops at the first empty field with a toast and starts nothing; a full post reaches the post
 * detail as a serialized PostInfo; and a saved draft is stored under the passport id p1001 set in
 * setUp.
 */
package com.android.medicine.activity.quanzi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.android.medicine.Screens;
import com.android.medicine.activity.quanzi.my.FG_MySendingPosts;
import com.android.medicineCommon.richeditor.PostInfo;
import com.android.medicineCommon.richeditor.Post_Util;
import com.android.medicineCommon.utils.Utils_SharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.StubServer;

/**
 * The circle: its lists load from the backend and open what is tapped; writing a post checks the
 * title and the text, keeps a draft, and hands the post to the post detail (which sends it).
 */
@RunWith(RobolectricTestRunner.class)
public class CircleTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        StubServer.reset();
        Utils_SharedPreferences sp = new Utils_SharedPreferences(RuntimeEnvironment.getApplication(), "qzspInfo");
        sp.put("S_USER_TOKEN", "tk-13800000000");
        sp.put("S_USER_PASSPORTID", "p1001");
    }

    @Test
    public void myPostsLoadAndATapOpensThePost() {
        // createArgs(0, "") makes this list load the member's own posts.
        Activity a = Screens.open(FG_MySendingPosts.class, FG_CircleList.createArgs(0, ""));
        assertTrue(Screens.texts(a).contains("高血压患者能吃感冒药吗？"));
        assertNotNull(StubServer.last("team/queryPostByMbr"));
        ListView list = (ListView) Screens.view(a, "listview");
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(FG_PostsDetail.class.getName(), next.getStringExtra("fragmentName"));
    }

    @Test
    public void circlesAndRepliesAreShownInTheirRows() {
        Activity a = Screens.open(com.android.medicine.activity.quanzi.my.FG_MyAttentionCircle.class, FG_CircleList.createArgs(0, ""));
        ListView list = (ListView) Screens.view(a, "listview");
        // Rows are built as IV_RecommendCircle views, and the first row shows both the circle name
        // and its master's name.
        assertTrue(list.getChildAt(0) instanceof IV_RecommendCircle);
        assertTrue(Screens.texts(list.getChildAt(0)).contains("慢病管理圈"));
        assertTrue(Screens.texts(list.getChildAt(0)).contains("王药师"));

        Activity r = Screens.open(com.android.medicine.activity.quanzi.my.FG_MyReplyPosts.class, FG_CircleList.createArgs(0, ""));
        View row = ((ListView) Screens.view(r, "listview")).getChildAt(0);
        assertTrue(row instanceof IV_Reply);
        assertTrue(Screens.texts(row).contains("我的回复：建议选用不含伪麻黄碱的感冒药。"));
        assertTrue(Screens.texts(row).contains("原帖：高血压患者能吃感冒药吗？"));
        // Tapping ll_reply_posts inside the row, not the row itself, opens the original post.
        row.findViewById(com.qw.qzforsaler.R.id.ll_reply_posts).performClick();
        Intent next = shadowOf(r).getNextStartedActivity();
        assertEquals(FG_PostsDetail.class.getName(), next.getStringExtra("fragmentName"));
    }

    @Test
    public void aMasterIsFollowedFromHisRow() {
        // The fragmentArgs bundle from createIntent for circle t1 opens the master list.
        Activity a = Screens.open(FG_LookMaster.class, FG_LookMaster.createIntent(RuntimeEnvironment.getApplication(), "t1", false, "圈主").getBundleExtra("fragmentArgs"));
        View row = ((ListView) Screens.view(a, "listview")).getChildAt(0);
        assertTrue(row instanceof IV_LookMaster);
        android.widget.TextView follow = (android.widget.TextView) row.findViewById(com.qw.qzforsaler.R.id.tv_attention);
        // Before the tap, the button reads 关注.
        assertEquals("关注", follow.getText().toString());
        follow.performClick();
        Screens.settle();
        StubServer.Request sent = StubServer.last("team/attentionMbr");
        assertNotNull(sent);
        assertTrue(sent.params().contains("e1"));
        // The row is looked up again, so the check reads the row shown after the follow answer,
        // whose button now reads 取消关注.
        row = ((ListView) Screens.view(a, "listview")).getChildAt(0);
        assertEquals("取消关注", ((android.widget.TextView) row.findViewById(com.qw.qzforsaler.R.id.tv_attention)).getText().toString());
    }

    @Test
    public void aCollectionAsksForTheCollectedPosts() {
        // createArgs(2, "") switches the same screen to collected posts: the collection query is
        // sent and the own-posts query is not.
        Screens.open(FG_MySendingPosts.class, FG_CircleList.createArgs(2, ""));
        assertNotNull(StubServer.last("team/queryCollectionPost"));
        assertNull(StubServer.last("team/queryPostByMbr"));
    }

    @Test
    public void aFailedListSaysWhy() {
        // apiStatus 1 marks a failure; its apiMessage is shown as a toast and the empty text stays
        // visible.
        StubServer.answer("api/team/queryAttnTeam", "{\"apiStatus\":1,\"apiMessage\":\"圈子暂不可用\"}");
        Activity a = Screens.open(com.android.medicine.activity.quanzi.my.FG_MyAttentionCircle.class, FG_CircleList.createArgs(0, ""));
        Screens.settle();
        assertEquals("圈子暂不可用", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, Screens.view(a, "tv_empty").getVisibility());
    }

    @Test
    public void aPostNeedsATitleAndText() {
        // createBundle for circle t1, with an empty first argument and false as the last.
        Bundle b = FG_Post.createBundle("", "t1", "慢病管理圈", false);
        Activity a = Screens.open(FG_Post.class, b);
        Screens.click(a, "btn_send_post");
        // With an empty title, the first toast asks for the title; once the title is filled, the
        // content is asked for.
        assertEquals("请输入帖子标题", ShadowToast.getTextOfLatestToast());
        ((EditText) Screens.view(a, "et_post_title")).setText("感冒药的选择");
        Screens.click(a, "btn_send_post");
        assertEquals("请输入帖子内容", ShadowToast.getTextOfLatestToast());
        // No activity is started while either field is empty.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void aWrittenPostGoesToThePostDetailThatSendsIt() {
        Bundle b = FG_Post.createBundle("", "t1", "慢病管理圈", false);
        Activity a = Screens.open(FG_Post.class, b);
        ((EditText) Screens.view(a, "et_post_title")).setText("感冒药的选择");
        ((EditText) Screens.view(a, "et_post_content")).setText("伪麻黄碱慎用于高血压患者。");
        Screens.click(a, "btn_send_post");
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(FG_PostsDetail.class.getName(), next.getStringExtra("fragmentName"));
        // The post reaches the detail as a serializable extra, and the typed text becomes its
        // first content part.
        PostInfo post = (PostInfo) next.getSerializableExtra("postInfo");
        assertEquals("感冒药的选择", post.getPostTitle());
        assertEquals("t1", post.getTeamId());
        assertEquals("伪麻黄碱慎用于高血压患者。", post.getPostContentList().get(0).getPostContent());
    }

    @Test
    public void aDraftIsKeptForTheAccount() {
        Bundle b = FG_Post.createBundle("", "t1", "慢病管理圈", false);
        Activity a = Screens.open(FG_Post.class, b);
        ((EditText) Screens.view(a, "et_post_title")).setText("草稿一则");
        Screens.click(a, "btn_save_draft");
        // The draft is read back by the passport id p1001 from setUp; exactly one draft is
        // expected, with the typed title and circle t1.
        List<PostInfo> drafts = Post_Util.getPosts(RuntimeEnvironment.getApplication(), "p1001");
        assertEquals(1, drafts.size());
        assertEquals("草稿一则", drafts.get(0).getPostTitle());
        assertEquals("t1", drafts.get(0).getTeamId());
    }

    @Test
    public void theCommentMessagesAreListed() {
        Bundle b = new Bundle();
        // Message type 1 is passed on as type=1 in the getMsgList request.
        b.putInt("quanzi_msg_type", 1);
        Activity a = Screens.open(FG_QZMsgCategory.class, b);
        Screens.settle();
        assertTrue(Screens.texts(a).contains("回复了你的帖子：建议饭后服用"));
        StubServer.Request sent = StubServer.last("team/getMsgList");
        assertNotNull(sent);
        assertTrue(sent.params().contains("type=1"));
    }
}
