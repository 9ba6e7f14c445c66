/*
 * Builds and wires IV_Voucher. build constructs the view, inflates layout_coupon_in_act_detail
 * into it, and assigns each widget found by id to the parent's fields. Calls run through build,
 * then the constructor and init_, then onFinishInflate and notifyViewChanged, then onViewChanged.
 * bind is usable only after that sequence.
 */
package com.android.medicine.activity.home.storeactivity.salesact;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.qw.qzforsaler.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IV_Voucher_ extends IV_Voucher implements HasViews, OnViewChangedListener {

	/**
	 * Set on the first onFinishInflate so that a second call does not inflate the layout again and
	 * duplicate its children.
	 */
	private boolean alreadyInflated_ = false;

	/**
	 * A per-view notifier. notifyViewChanged on it reaches only the listener registered through
	 * init_.
	 */
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	public IV_Voucher_(Context context) {
		super(context);
		init_();
	}

	/**
	 * Returns a view ready for bind. Code that constructs IV_Voucher_ directly must still call
	 * onFinishInflate before binding.
	 */
	public static IV_Voucher build(Context context) {
		IV_Voucher_ instance = new IV_Voucher_(context);
		instance.onFinishInflate();
		return instance;
	}

	@Override
	public void onFinishInflate() {
		if (!alreadyInflated_) {
			alreadyInflated_ = true;
			inflate(getContext(), R.layout.layout_coupon_in_act_detail, this);
			onViewChangedNotifier_.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	private void init_() {
		// The static notifier is replaced only for the registration call and restored right after,
		// so the registration lands on this view's own notifier.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// All nine @ViewById fields, including scrollview, get their widgets here by id.
		iv_present = (SketchImageView) hasViews.findViewById(R.id.iv_present);
		iv_chronic = (ImageView) hasViews.findViewById(R.id.iv_chronic);
		tv_condition = (TextView) hasViews.findViewById(R.id.tv_condition);
		scrollview = (ScrollView) hasViews.findViewById(R.id.scrollview);
		tv_present_value = (TextView) hasViews.findViewById(R.id.tv_present_value);
		tv_present_icon_right = (TextView) hasViews.findViewById(R.id.tv_present_icon_right);
		coupon_ll = (LinearLayout) hasViews.findViewById(R.id.coupon_ll);
		tv_duration = (TextView) hasViews.findViewById(R.id.tv_duration);
		tv_coupon_value = (TextView) hasViews.findViewById(R.id.tv_coupon_value);
	}

}
