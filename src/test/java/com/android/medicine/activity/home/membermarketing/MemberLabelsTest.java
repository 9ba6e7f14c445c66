/*
 * Checks the member label screens and a member's medication reminders under Robolectric. Each
 * label test opens a screen with a member id and a serializable list of chosen labels built in the
 * test. It then taps one more label, confirms, and reads labelIds from the URL-decoded params
 * recorded by StubServer. Two other tests check the reminder request and its list, and that a
 * failed group label save shows the reply's apiMessage as a toast.
 */
package com.android.medicine.activity.home.membermarketing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.medicine.Screens;
import com.android.medicine.bean.membermarketing.BN_MemberLabel;
import com.android.medicine.bean.membermarketing.BN_MemberLabelSeriable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import server.StubServer;

/**
 * A member's labels (the VIP label screen and changing a member's labels) and a member's medicine
 * reminders.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberLabelsTest {

    @After
    public void tearDown() {
        // JUnit runs this after every test, even a failing one, so each test starts after a
        // StubServer.reset.
        StubServer.reset();
    }

    @Test
    public void vipLabelShowsTheChosenLabelsAndSavesThem() throws Exception {
        // The screen gets user U1 with L1 already chosen. L1 is shown by its name, 高血压, in the
        // chosen label text.
        Activity a = Screens.open(FG_VipLable.class, FG_VipLable.createBundle("U1", labels("L1")));
        assertTrue(Screens.texts(a).contains("糖尿病"));
        assertEquals("高血压", ((TextView) Screens.view(a, "tv_yxz_lable")).getText().toString());

        AdapterView<?> grid = (AdapterView<?>) Screens.view(a, "gv_hybq");
        // Grid position 1 is the label L2. Choosing it appends its name to the chosen text after a
        // full-width comma.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        assertEquals("高血压，糖尿病", ((TextView) Screens.view(a, "tv_yxz_lable")).getText().toString());

        Screens.click(a, "tv_sure");
        // The recorded params are URL-encoded, so they are decoded as UTF-8 before matching. The
        // ids must keep the order L1 then L2.
        String sent = URLDecoder.decode(StubServer.last("h5/customer/save").params(), "UTF-8");
        assertTrue(sent, sent.contains("labelIds=L1,L2"));
        assertTrue(sent, sent.contains("userId=U1"));
    }

    @Test
    public void changingLabelsSavesTheTickedOnes() throws Exception {
        Activity a = Screens.open(FG_ChangeMemberLabelList.class, FG_ChangeMemberLabelList.createBundle("U1", labels("L2")));
        ListView list = (ListView) Screens.view(a, "lv_member_label");
        // Three labels are listed, with L2 starting ticked. getChildAt(2) needs all three rows
        // laid out, which this count and the list's layout are relied on for.
        assertEquals(3, list.getAdapter().getCount());
        assertTrue(Screens.texts(a).contains("孕婴"));
        View third = list.getChildAt(2);
        third.findViewById(com.qw.qzforsaler.R.id.iv_selected).performClick();
        // custom_text confirms the change. The ids sent must be L2 followed by the newly ticked
        // L3.
        Screens.click(a, "custom_text");
        String sent = URLDecoder.decode(StubServer.last("h5/customer/save").params(), "UTF-8");
        assertTrue(sent, sent.contains("labelIds=L2,L3"));
    }

    @Test
    public void memberMedicineRemindersAreListed() throws Exception {
        android.os.Bundle b = new android.os.Bundle();
        b.putString("groupMemberId", "GM1");
        Activity a = Screens.open(FG_MeditionRemindsForMember.class, b);
        // Opening the screen must send medicationRemind with the group member id from the bundle.
        // The reminder title and a drug name from the reply must then be shown.
        assertTrue(URLDecoder.decode(StubServer.last("h5/customer/medicationRemind").params(), "UTF-8").contains("groupMemberId=GM1"));
        String texts = Screens.texts(a);
        assertTrue(texts, texts.contains("用药提醒"));
        assertTrue(texts, texts.contains("硝苯地平缓释片"));
    }

    @Test
    public void groupTagsAddATappedLabelAndSaveThem() throws Exception {
        // One chosen group label, L1, is built by hand and passed as the screen's current labels.
        com.android.medicine.bean.mycustomer.grouptags.BN_GMLabelVo chosen = new com.android.medicine.bean.mycustomer.grouptags.BN_GMLabelVo();
        chosen.setLabelId("L1");
        List<com.android.medicine.bean.mycustomer.grouptags.BN_GMLabelVo> list = new ArrayList<>();
        list.add(chosen);
        com.android.medicine.bean.mycustomer.grouptags.BN_GMLabelSeriable s = new com.android.medicine.bean.mycustomer.grouptags.BN_GMLabelSeriable();
        s.setLabelList(list);
        Activity a = Screens.open(com.android.medicine.activity.home.membermarketing.membertags.FG_MemberGroupTags.class,
                com.android.medicine.activity.home.membermarketing.membertags.FG_MemberGroupTags.createBundle("detail", "GM1", s));
        // Screens.texts ends each text with a newline, so a single chosen label reads 高血压 followed
        // by one newline.
        assertEquals("高血压\n", Screens.texts(Screens.view(a, "fg_select_member_tags")));
        String texts = Screens.texts(Screens.view(a, "lv_sj_tags"));
        assertTrue(texts, texts.contains("慢病"));
        TextView diabetes = find((android.view.ViewGroup) Screens.view(a, "lv_sj_tags"), "糖尿病");
        diabetes.performClick();
        // Settled after the tap so the second chosen label is in the layout before the texts are
        // read.
        Screens.settle();
        assertEquals("高血压\n糖尿病\n", Screens.texts(Screens.view(a, "fg_select_member_tags")));
        Screens.click(a, "custom_text");
        // The group save goes to updateGMLabel. It identifies the member by gmId, not userId.
        String sent = URLDecoder.decode(StubServer.last("h5/customer/updateGMLabel").params(), "UTF-8");
        assertTrue(sent, sent.contains("labelIds=L1,L2"));
        assertTrue(sent, sent.contains("gmId=GM1"));
    }

    @Test
    public void groupTagsShowTheSaveError() throws Exception {
        com.android.medicine.bean.mycustomer.grouptags.BN_GMLabelSeriable s = new com.android.medicine.bean.mycustomer.grouptags.BN_GMLabelSeriable();
        s.setLabelList(new ArrayList<com.android.medicine.bean.mycustomer.grouptags.BN_GMLabelVo>());
        Activity a = Screens.open(com.android.medicine.activity.home.membermarketing.membertags.FG_MemberGroupTags.class,
                com.android.medicine.activity.home.membermarketing.membertags.FG_MemberGroupTags.createBundle("detail", "GM1", s));
        // Set after the screen is opened and before the save click, so the save receives a reply
        // with apiStatus 1 and a message. That message must be the latest toast text.
        StubServer.answer("h5/customer/updateGMLabel", "{\"apiStatus\":1,\"apiMessage\":\"标签保存失败\"}");
        Screens.click(a, "custom_text");
        assertEquals("标签保存失败", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /**
     * Depth-first search that checks each child before looking inside it. It returns the first
     * TextView whose text equals the given one, or null. A null result makes the caller's
     * performClick throw NullPointerException.
     */
    private static TextView find(android.view.ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
                return (TextView) v;
            }
            if (v instanceof android.view.ViewGroup) {
                TextView found = find((android.view.ViewGroup) v, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Wraps a single label id, with no name, in the serializable holder that both createBundle
     * methods above take.
     */
    private static BN_MemberLabelSeriable labels(String id) {
        BN_MemberLabel label = new BN_MemberLabel();
        label.setLabelId(id);
        List<BN_MemberLabel> list = new ArrayList<>();
        list.add(label);
        BN_MemberLabelSeriable s = new BN_MemberLabelSeriable();
        s.setLabelList(list);
        return s;
    }
}
