/*
 * Tests for the marketing-activity list, its detail, add and edit screens, and the activity sheet
 * in a store chat. The test instance itself is an EventBus subscriber: its onEvent stores the
 * activity the list hands back in picked, and tearDown unregisters it so the default bus holds no
 * stale test instance. Each test starts from a cleared StubServer and stored user preferences. Two
 * paths are driven from outside the UI: an activity result with a photo whose upload fails after
 * the screen is gone, and an activity posted on the bus to open the chat's send sheet.
 */
package com.android.medicine.activity.home.storeactivity.marketingact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.android.medicine.Screens;
import com.android.medicine.activity.common.chat.FG_ChatNewStore;
import com.android.medicine.bean.my.marketing.BN_MarketingActivitiesBodyData;
import com.android.medicineCommon.message.chat.FG_ChatNew;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforsaler.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import de.greenrobot.event.EventBus;
import server.StubServer;

/**
 * The marketing activities (FG_MyMarketing, 我的营销活动 of a store chat): the store's activities;
 * picked from the chat, the activity is handed back and the list closes; otherwise an activity opens
 * its detail (FG_MyMarketingPreview); a shopkeeper's 新增 opens FG_MyMarketingAddOrEdit, which
 * refuses an empty title; back in the chat, the picked activity's sheet offers 取消 and 发送, which
 * sends it.
 */
@RunWith(RobolectricTestRunner.class)
public class MyMarketingTest {

	/**
	 * Stays null until the list posts an activity on EventBus.
	 */
	private BN_MarketingActivitiesBodyData picked;

	/**
	 * EventBus 2 delivers any posted BN_MarketingActivitiesBodyData to a public method named
	 * onEvent taking that type, on the posting thread, so picked is set by the time the click
	 * returns.
	 */
	public void onEvent(BN_MarketingActivitiesBodyData data) {
		picked = data;
	}

	@Before
	public void setUp() throws Exception {
		StubServer.start();
		StubServer.reset();
		RuntimeEnvironment.getApplication().getSharedPreferences("qzspInfo", Context.MODE_PRIVATE).edit()
				.putString("S_USER_TOKEN", "tk1").putString("S_USER_PASSPORTID", "p1").putInt("type", 2).commit();
	}

	@After
	public void tearDown() {
		StubServer.reset();
		// Only one test registers, so the check keeps the others from unregistering a subscriber
		// the bus never held.
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}

	/**
	 * The row is offset by the header count, so row 0 is the first activity. The id passed is
	 * always 0.
	 */
	private static void clickRow(Activity activity, int row) {
		ListView lv = (ListView) Screens.view(activity, "xListView");
		int at = lv.getHeaderViewsCount() + row;
		lv.performItemClick(lv.getChildAt(at), at, 0);
		Screens.settle();
	}

	@Test
	public void pickedFromAChatTheActivityIsHandedBack() {
		Bundle args = new Bundle();
		// Naming the chat screen in FromPager puts the list in picking mode, where a row is handed
		// back instead of opening a detail.
		args.putString("FromPager", FG_ChatNewStore.class.getSimpleName());
		Activity activity = Screens.open(FG_MyMarketing.class, args);
		// Registering after the screen opens still comes before the click, which is when the
		// activity is posted.
		EventBus.getDefault().register(this);
		assertTrue(StubServer.last("api/activity/activities") != null);
		String texts = Screens.texts(activity);
		assertTrue(texts, texts.contains("店庆满100减20") && texts.contains("冬季养生讲座"));
		clickRow(activity, 0);
		// The first row hands back act001 and the list closes itself.
		assertEquals("act001", picked.getActivityId());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void anActivityOpensItsDetailAndANewOneNeedsATitle() {
		Activity activity = Screens.open(FG_MyMarketing.class, null);
		clickRow(activity, 0);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(FG_MyMarketingPreview.class.getName(), next.getStringExtra("fragmentName"));
		Activity detail = Robolectric.buildActivity(AC_NoActionBar.class, next).setup().get();
		Screens.settle();
		// The detail screen asks getActivity for the id of the row it was opened from.
		assertTrue(StubServer.last("api/activity/getActivity").params().contains("act001"));
		String texts = Screens.texts(detail);
		assertTrue(texts, texts.contains("店庆满100减20") && texts.contains("全场满100元减20元"));

		// The add button is on the list screen, not on the detail one.
		Screens.click(activity, "custom_text");
		next = shadowOf(activity).getNextStartedActivity();
		assertEquals(FG_MyMarketingAddOrEdit.class.getName(), next.getStringExtra("fragmentName"));
		Activity add = Robolectric.buildActivity(AC_NoActionBar.class, next).setup().get();
		Screens.settle();
		((EditText) Screens.view(add, "cet_act_content")).setText("新品上市");
		// The content is filled but the title is left empty, so saving stops at nothing_input and
		// nothing reaches saveOrUpdate.
		Screens.click(add, "tv_new_add");
		assertEquals(add.getString(R.string.nothing_input), ShadowToast.getTextOfLatestToast());
		assertNull(StubServer.last("activity/saveOrUpdate"));
	}

	@Test
	public void anActivityEditedAndPreviewedIsSaved() {
		BN_MarketingActivitiesBodyData data = new BN_MarketingActivitiesBodyData();
		data.setActivityId("act001");
		data.setTitle("店庆满100减20");
		data.setContent("全场满100元减20元");
		data.setImgUrl("http://127.0.0.1:1/act001.jpg");
		Bundle args = new Bundle();
		args.putBoolean("isEdit", true);
		args.putSerializable("MarketingAcitivity", data);
		Activity edit = Screens.open(FG_MyMarketingAddOrEdit.class, args);
		((EditText) Screens.view(edit, "et_act_title")).setText("店庆满100减30");
		// Edit mode comes from isEdit with the activity passed as a Serializable. After a preview,
		// saving sends the original id act001 along with the changed title.
		Screens.click(edit, "tv_preview");
		Screens.click(edit, "tv_new_add");
		assertTrue(StubServer.last("activity/saveOrUpdate").params().contains("act001"));
	}

	@Test
	public void aPictureUploadFailingAfterTheScreenIsLeftDoesNotCrash() throws Exception {
		Activity add = Screens.open(FG_MyMarketingAddOrEdit.class, new Bundle());
		((EditText) Screens.view(add, "et_act_title")).setText("周末特惠");
		((EditText) Screens.view(add, "cet_act_content")).setText("周末全场九折");
		// The answer with request code 1017 and a photoPath gives the screen a picture to upload.
		// The server is stopped only afterwards, so it is the upload started by saving that fails.
		Fragment f = ((FragmentActivity) add).getSupportFragmentManager().findFragmentById(R.id.fl_container);
		f.onActivityResult(1017, Activity.RESULT_OK, new Intent().putExtra("photoPath", Screens.picture("act.jpg")));
		StubServer.stop(); // the upload fails
		try {
			Screens.view(add, "tv_new_add").performClick();
			((FragmentActivity) add).getSupportFragmentManager().beginTransaction().remove(f).commit();
			((FragmentActivity) add).getSupportFragmentManager().executePendingTransactions();
			// The fragment is removed before settling, so the failed upload is answered after the
			// screen has gone. The test passes when nothing throws.
			Screens.settle();
		} finally {
			StubServer.start();
		}
	}

	@Test
	public void thePickedActivityIsSentFromTheChatsSheet() {
		Activity chat = Screens.open(FG_ChatNewStore.class, FG_ChatNew.createBundle("顾客 138****1234", 701L, "c701", 2));
		BN_MarketingActivitiesBodyData data = new BN_MarketingActivitiesBodyData();
		data.setActivityId("act001");
		data.setTitle("店庆满100减20");
		data.setContent("全场满100元减20元");
		data.setImgUrl("");
		// The reset comes after the chat has opened, so the replyFirst check sees only the send.
		StubServer.reset();
		// Posting the activity on the bus, as the list would, makes the chat show its sheet.
		EventBus.getDefault().post(data);
		Screens.settle();
		Dialog sheet = ShadowDialog.getLatestDialog();
		View root = sheet.getWindow().getDecorView();
		String texts = Screens.texts(root);
		assertTrue(texts, texts.contains("店庆满100减20") && texts.contains("取消"));
		Screens.withText(root, "发送").performClick();
		Screens.settle();
		// Sending closes the sheet and posts the activity id to replyFirst.
		assertFalse(sheet.isShowing());
		assertTrue(StubServer.last("consult/replyFirst").params().contains("act001"));
	}
}
