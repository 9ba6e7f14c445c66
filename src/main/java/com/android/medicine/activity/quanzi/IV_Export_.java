/*
 * Fills in the IV_Export fields by inflating item_export into this view and looking up each child
 * by id. The constructor registers this object as a listener on its own notifier. build then calls
 * onFinishInflate, which inflates the layout once and fires onViewChanged to assign the fields.
 */
package com.android.medicine.activity.quanzi;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.qw.qzforsaler.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

// 专家
public final class IV_Export_ extends IV_Export 
		implements HasViews, OnViewChangedListener 
	{

		/**
		 * Guards against inflating the layout twice when onFinishInflate runs more than once.
		 */
		private boolean alreadyInflated_ = false;

		private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

		public IV_Export_(Context context) {
			super(context);
			 
			// Registration must come before inflation, or notifyViewChanged would have no listener
			// to call.
			init_();
		}

		public static IV_Export build(Context context) {
			IV_Export_ instance = new IV_Export_(context);
			// A view created in code gets no inflation callback of its own, so this call is made
			// here.
			instance.onFinishInflate();
			return instance;
		}

		@Override
		public void onFinishInflate() {
			if (!alreadyInflated_) {
				alreadyInflated_ = true;
				inflate(getContext(), R.layout.item_export, this);
				onViewChangedNotifier_.notifyViewChanged(this);
			}
			super.onFinishInflate();
		}

		private void init_() {
			// registerOnViewChangedListener works through a static current notifier, so this
			// instance's notifier is swapped in for the registration and the previous one is put
			// back afterwards.
			OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
			OnViewChangedNotifier.registerOnViewChangedListener(this);
			OnViewChangedNotifier.replaceNotifier(previousNotifier);
		}

		@Override
		public void onViewChanged(HasViews hasViews) {
			// A lookup leaves its field null if the layout lacks that id.
			tv_export_name = (TextView) hasViews.findViewById(R.id.tv_export_name);
			iv_export_check = (ImageView) hasViews.findViewById(R.id.iv_export_check);
			tv_pharmacy_name = (TextView) hasViews.findViewById(R.id.tv_pharmacy_name);
			iv_pharmacist_dietician = (ImageView) hasViews.findViewById(R.id.iv_pharmacist_dietician);
			tv_reply_num = (TextView) hasViews.findViewById(R.id.tv_reply_num);
			civ_portrait = (SketchImageView) hasViews.findViewById(R.id.civ_portrait);
			tv_post_num = (TextView) hasViews.findViewById(R.id.tv_post_num);
		}

	}
