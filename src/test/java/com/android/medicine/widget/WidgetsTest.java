/*
 * Inflates real layouts that contain HeadViewRelativeLayout and CouponView, then calls their
 * public setters and clicks their inner views. Screens.texts gathers the text they show, and a
 * recording HeadViewEvent captures the taps they pass on, in order.
 */
package com.android.medicine.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.android.medicine.Screens;
import com.android.medicine.bean.scan.BN_CouponInfo;
import com.qw.qzforsaler.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The shared widgets that the screens' layouts name without their inner views: the title bar
 * (HeadViewRelativeLayout) and the coupon card (CouponView) bring their own, show what the screen
 * sets and hand taps to the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

	/**
	 * Appends one label per callback, so the order of taps can be checked as a single string.
	 */
	static class Events implements HeadViewRelativeLayout.HeadViewEvent {
		final List<String> events = new ArrayList<String>();

		public void onBackEvent() { events.add("back"); }
		public void onCenterEvent() { events.add("center"); }
		public void onImageEvent() { events.add("image"); }
		public void onImage1Event() { events.add("image1"); }
		public void onCustomTextEvent() { events.add("custom"); }
		public void onMoreBtnEvent() { events.add("more"); }
		public void onMessageForward(int itemTextId) { events.add("forward"); }
	}

	@Test
	public void titleBarOfAScreenLayoutShowsItsTitleAndHandsOnTaps() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// The head is taken from a real screen layout to prove that the widget builds its inner
		// views itself.
		View screen = LayoutInflater.from(activity).inflate(R.layout.fg_tab_viewpager, null);
		activity.setContentView(screen);
		HeadViewRelativeLayout head = (HeadViewRelativeLayout) screen.findViewById(R.id.custom_head_view);
		head.setVisibility(View.VISIBLE);
		Events events = new Events();
		head.setHeadViewEvent(events);

		head.setTitle("我的客户");
		head.showCustomTextView("保存");
		assertTrue(Screens.texts(head).contains("我的客户"));
		// Only the back and custom-text taps are made, so exactly these two events must appear, in
		// this order.
		head.findViewById(R.id.back_layout).performClick();
		head.findViewById(R.id.custom_text).performClick();
		assertEquals("[back, custom]", events.events.toString());
	}

	@Test
	public void couponCardOfALayoutShowsTheCoupon() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		View layout = LayoutInflater.from(activity).inflate(R.layout.layout_coupon_view, null);
		activity.setContentView(layout);
		CouponView card = (CouponView) layout.findViewById(R.id.rl_coupon_view);
		BN_CouponInfo coupon = new BN_CouponInfo();
		coupon.setCouponHead("¥10");
		coupon.setCouponTag("满100可用");
		coupon.setCouponTitle("店庆优惠券");
		coupon.setBegin("2016.01.01");
		coupon.setEnd("2016.02.01");
		coupon.setTag("通用");

		// The coupon is shown before it is marked overdue, and v_overdue must be visible
		// afterwards.
		card.showCouponView(coupon);
		card.setOverDue(true);

		String texts = Screens.texts(card);
		// The validity dates are joined with a hyphen and no spaces.
		assertTrue(texts, texts.contains("¥10") && texts.contains("店庆优惠券") && texts.contains("2016.01.01-2016.02.01"));
		// The tag is laid out one character per line.
		assertEquals("通\n用", ((TextView) card.findViewById(R.id.tv_tag)).getText().toString());
		assertEquals(View.VISIBLE, card.findViewById(R.id.v_overdue).getVisibility());
	}
}
