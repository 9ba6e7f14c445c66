/*
 * Inflates item_lookmaster into an IV_LookMaster and assigns its nine view fields by id. The
 * constructor registers this object with its own notifier. build calls onFinishInflate, which
 * inflates the layout once and fires onViewChanged. Only after that is bind free of null views.
 */
package com.android.medicine.activity.quanzi;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qw.qzforsaler.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

// 达人和药师和营养师
public final class IV_LookMaster_ extends IV_LookMaster implements HasViews, OnViewChangedListener {

	/**
	 * Ensures the layout is added to this view at most once, even if onFinishInflate runs again.
	 */
	private boolean alreadyInflated_ = false;

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	public IV_LookMaster_(Context context) {
		super(context);
		// Must run before onFinishInflate so the notifier already has this listener when it fires.
		init_();
	}

	public static IV_LookMaster build(Context context) {
		IV_LookMaster_ instance = new IV_LookMaster_(context);
		// Nothing else triggers this callback for a view constructed in code, so build makes the
		// call itself.
		instance.onFinishInflate();
		return instance;
	}

	public void onFinishInflate() {
		if (!alreadyInflated_) {
			alreadyInflated_ = true;
			inflate(getContext(), R.layout.item_lookmaster, this);
			onViewChangedNotifier_.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	private void init_() {
		// Registration goes through the static current notifier, so this instance's notifier is
		// installed just long enough to register and the previous one is then restored.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	public void onViewChanged(HasViews hasViews) {
		// Any id missing from the layout leaves the matching field null.
		tv_lv = (TextView) hasViews.findViewById(R.id.tv_lv);
		ll_attention = (LinearLayout) hasViews.findViewById(R.id.ll_attention);
		tv_branch_name = (TextView) hasViews.findViewById(R.id.tv_branch_name);
		tv_pharmcy_name = (TextView) hasViews.findViewById(R.id.tv_pharmcy_name);
		tv_attention = (TextView) hasViews.findViewById(R.id.tv_attention);
		tv_specialist_name = (TextView) hasViews.findViewById(R.id.tv_specialist_name);
		civ_master = (SketchImageView) hasViews.findViewById(R.id.civ_master);
		tv_posts_num = (TextView) hasViews.findViewById(R.id.tv_posts_num);
		tv_attention_num = (TextView) hasViews.findViewById(R.id.tv_attention_num);
	}

}
