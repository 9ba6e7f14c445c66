/*
 * Builds and wires IV_SalesProductListInActDetail. build constructs the view, inflates
 * layout_product into it, and assigns each widget found by id to the parent's fields. Control runs
 * through build, then the constructor and init_, then onFinishInflate and notifyViewChanged, then
 * onViewChanged. Only after that can bind be called. A view that is constructed but never inflated
 * keeps null fields.
 */
package com.android.medicine.activity.home.storeactivity.salesact;

import android.content.Context;
import android.widget.TextView;

import com.qw.qzforsaler.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IV_SalesProductListInActDetail_ extends IV_SalesProductListInActDetail implements HasViews, OnViewChangedListener {

	/**
	 * Guards against inflating the layout twice when onFinishInflate is reached both from build
	 * and from the framework.
	 */
	private boolean alreadyInflated_ = false;

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	public IV_SalesProductListInActDetail_(Context context) {
		super(context);
		init_();
	}

	/**
	 * Calls onFinishInflate itself because a view created in code is not inflated from XML, where
	 * the framework would make that call.
	 */
	public static IV_SalesProductListInActDetail build(Context context) {
		IV_SalesProductListInActDetail_ instance = new IV_SalesProductListInActDetail_(context);
		instance.onFinishInflate();
		return instance;
	}

	@Override
	public void onFinishInflate() {
		if (!alreadyInflated_) {
			alreadyInflated_ = true;
			inflate(getContext(), R.layout.layout_product, this);
			onViewChangedNotifier_.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	private void init_() {
		// Swaps in this view's own notifier just long enough to register this view as its
		// listener. It then restores the previous notifier so that later registrations elsewhere
		// go to their own notifier.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// Each lookup searches the inflated layout. An id missing from it leaves that field null,
		// and bind would then fail on it.
		tv_product_discount = (TextView) hasViews.findViewById(R.id.tv_product_discount);
		iv_product = (SketchImageView) hasViews.findViewById(R.id.iv_product);
		tv_product_spec = (TextView) hasViews.findViewById(R.id.tv_product_spec);
		tv_time = (TextView) hasViews.findViewById(R.id.tv_time);
		tv_product_factory = (TextView) hasViews.findViewById(R.id.tv_product_factory);
		tv_product_name = (TextView) hasViews.findViewById(R.id.tv_product_name);
		tv_product_source = (TextView) hasViews.findViewById(R.id.tv_product_source);
	}

}
