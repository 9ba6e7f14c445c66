/*
 * Binds IV_SendCoupons to its layout. The constructor registers this view with its own
 * OnViewChangedNotifier, and onFinishInflate inflates item_send_coupon into the view. It then
 * notifies that notifier, which calls onViewChanged to look up each @ViewById field. Use build to
 * create rows so the fields are set before bind runs.
 */
package com.android.medicine.activity.home.sendcoupon;

import android.content.Context;
import android.widget.TextView;

import com.qw.qzforsaler.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IV_SendCoupons_ extends IV_SendCoupons
		implements HasViews, OnViewChangedListener {

	/**
	 * Guards against inflating the layout twice when onFinishInflate runs more than once.
	 */
	private boolean alreadyInflated_ = false;

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	public IV_SendCoupons_(Context context) {
		super(context);
		init_();
	}

	public static IV_SendCoupons build(Context context) {
		IV_SendCoupons_ instance = new IV_SendCoupons_(context);
		// Called by hand because a view created in code never gets onFinishInflate from an XML
		// inflater; without it the fields stay null.
		instance.onFinishInflate();
		return instance;
	}

	@Override
	public void onFinishInflate() {
		if (!alreadyInflated_) {
			alreadyInflated_ = true;
			inflate(getContext(), R.layout.item_send_coupon, this);
			onViewChangedNotifier_.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	/**
	 * Swaps in this view's notifier only while registering, then restores the previous one, so the
	 * registration goes to this instance alone.
	 */
	private void init_() {
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
				.replaceNotifier(onViewChangedNotifier_);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		tv_coupon_count = (TextView) hasViews
				.findViewById(R.id.tv_coupon_count);
		tv_coupon_nam = (TextView) hasViews.findViewById(R.id.tv_coupon_nam);
		tv_coupon_type = (TextView) hasViews.findViewById(R.id.tv_coupon_type);
		tv_coupon_date = (TextView) hasViews
				.findViewById(R.id.tv_coupon_date);
		tv_dmsq = (TextView) hasViews.findViewById(R.id.tv_dmsq);
		tv_ycsq = (TextView) hasViews.findViewById(R.id.tv_ycsq);
		tv_desc1 = (TextView) hasViews.findViewById(R.id.tv_desc1);
		tv_coupon_sy = (TextView) hasViews.findViewById(R.id.tv_coupon_sy);
		tv_desc2 = (TextView) hasViews.findViewById(R.id.tv_desc2);
	}

}
