/*
 * Builds the IV_CustomerSearchList row and fills its view fields from the item_customer_list
 * layout. The constructor calls init_, which registers this object with its own
 * OnViewChangedNotifier, swapping the static notifier only for the duration of the call and then
 * restoring it. build then calls onFinishInflate, which inflates the layout into this view once,
 * and the notifier calls onViewChanged to look up each field by id. Create rows through build,
 * because a bare constructor leaves every field null until onFinishInflate runs.
 */
package com.android.medicine.activity.mycustomer;

import android.content.Context;
import android.widget.TextView;

import com.qw.qzforsaler.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IV_CustomerSearchList_ extends IV_CustomerSearchList implements HasViews, OnViewChangedListener {

	/**
	 * Guards against inflating the layout a second time when onFinishInflate is called again.
	 */
	private boolean alreadyInflated_ = false;

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	public IV_CustomerSearchList_(Context context) {
		super(context);
		init_();
	}

	public static IV_CustomerSearchList build(Context context) {
		IV_CustomerSearchList_ instance = new IV_CustomerSearchList_(context);
		instance.onFinishInflate();
		return instance;
	}

	@Override
	public void onFinishInflate() {
		if (!alreadyInflated_) {
			alreadyInflated_ = true;
			inflate(getContext(), R.layout.item_customer_list, this);
			onViewChangedNotifier_.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	private void init_() {
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		tv_mm_sex = ((TextView) hasViews.findViewById(R.id.tv_mm_sex));
		catalog = ((TextView) hasViews.findViewById(R.id.catalog));
		customer_tag1 = ((TextView) hasViews.findViewById(R.id.customer_tag1));
		customer_name_tv = ((TextView) hasViews.findViewById(R.id.customer_name_tv));
		customer_avatar_iv = ((SketchImageView) hasViews.findViewById(R.id.customer_avatar_iv));
		customer_tag2 = ((TextView) hasViews.findViewById(R.id.customer_tag2));
		customer_tag3 = ((TextView) hasViews.findViewById(R.id.customer_tag3));
		view_divide = hasViews.findViewById(R.id.view_divide);
	}

}
