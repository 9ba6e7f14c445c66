/*
 * Subclass of the row that inflates item_my_drug_collection into itself and binds its child views
 * to the inherited fields. build() constructs a row and immediately runs onFinishInflate, because
 * a row created in code is not inflated from XML. That inflation notifies onViewChanged, which
 * looks up each child by id. bind() may be called only after this.
 */
package com.android.medicine.activity.my.mydrugcollection;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.medicine.widget.StripTextView;
import com.qw.qzforsaler.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IV_DrugCollectionList_ extends IV_DrugCollectionList implements HasViews, OnViewChangedListener {

	/**
	 * Guards against inflating the layout twice if onFinishInflate runs again.
	 */
	private boolean alreadyInflated_ = false;

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	public IV_DrugCollectionList_(Context context, AD_DrugCollectionList.OnClickContentListener listener) {
		super(context,listener);
		init_();
	}

	/**
	 * The adapter's way to make rows; construction alone would leave the view fields null.
	 */
	public static IV_DrugCollectionList build(Context context, AD_DrugCollectionList.OnClickContentListener listener) {
		IV_DrugCollectionList_ instance = new IV_DrugCollectionList_(context,listener);
		instance.onFinishInflate();
		return instance;
	}

	@Override
	public void onFinishInflate() {
		if (!alreadyInflated_) {
			alreadyInflated_ = true;
			inflate(getContext(), R.layout.item_my_drug_collection, this);
			onViewChangedNotifier_.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	private void init_() {
		// Swaps in this row's notifier just long enough to register the row as its listener. It
		// then restores the previous notifier, so other views' registrations are unaffected.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	/**
	 * Every lookup casts to its field's type, so the layout's views must have these ids and types.
	 */
	@Override
	public void onViewChanged(HasViews hasViews) {
		tv_pro_yxq = ((TextView) hasViews.findViewById(R.id.tv_pro_yxq));
		tv_yssl = ((TextView) hasViews.findViewById(R.id.tv_yssl));
		tv_pro_price = ((TextView) hasViews.findViewById(R.id.tv_pro_price));
		tv_gysdp = ((TextView) hasViews.findViewById(R.id.tv_gysdp));
		tv_proname = ((TextView) hasViews.findViewById(R.id.tv_proname));
		iv_product = ((SketchImageView) hasViews.findViewById(R.id.iv_product));
		oldPriceTv = ((StripTextView) hasViews.findViewById(R.id.oldPriceTv));
		iv_shopcart = ((ImageView) hasViews.findViewById(R.id.iv_shopcart));
		tv_to_search = ((TextView) hasViews.findViewById(R.id.tv_to_search));
		tv_pro_factory = ((TextView) hasViews.findViewById(R.id.tv_pro_factory));
		tv_factory_name = ((TextView) hasViews.findViewById(R.id.tv_factory_name));
	}

}
