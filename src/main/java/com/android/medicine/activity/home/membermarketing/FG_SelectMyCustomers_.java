/*
 * Subclass that binds the layout's views to the parent's fields, routes click and item-click
 * events to click and onItemClick, and then runs afterViews. During onCreate it swaps in its own
 * OnViewChangedNotifier so that init_ registers this fragment with it. onViewCreated later fires
 * that notifier, which calls onViewChanged. The order matters: the fields are null until
 * onViewChanged runs, so afterViews is called only after they are bound. FragmentBuilder_ creates
 * instances carrying the argument bundle that the parent's onCreate reads.
 */
package com.android.medicine.activity.home.membermarketing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.medicine.bean.promotion.BN_PromotionCustomer;
import com.android.medicine.widget.ClearEditText;
import com.android.medicine.widget.FixGridLayout;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.qw.qzforsaler.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FG_SelectMyCustomers_ extends FG_SelectMyCustomers implements HasViews, OnViewChangedListener {

	/**
	 * Root view used by findViewById. It is cleared in onDestroyView, so lookups after that return
	 * null.
	 */
	private View contentView_;

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The static notifier is swapped only for the span of this onCreate and then restored, so
		// the register call in init_ targets onViewChangedNotifier_.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public View findViewById(int id) {
		return (contentView_ == null) ? null : contentView_.findViewById(id);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The parent's view is used if it gives one. Otherwise fg_select_member_list is inflated
		// without being attached to the container.
		contentView_ = super.onCreateView(inflater, container, savedInstanceState);
		if (contentView_ == null) {
			contentView_ = inflater.inflate(R.layout.fg_select_member_list, container, false);
		}
		return contentView_;
	}

	@Override
	public void onDestroyView() {
		contentView_ = null;
		super.onDestroyView();
	}

	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Fires onViewChanged after the parent's own onViewCreated, which binds the fields and
		// then calls afterViews.
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	/**
	 * Entry point for creating the fragment: set arguments on the builder, then call build.
	 */
	public static FragmentBuilder_ builder() {
		return new FragmentBuilder_();
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		tv_total = (TextView) hasViews.findViewById(R.id.tv_total);
		tv_no_data = (TextView) hasViews.findViewById(R.id.tv_no_data);
		ly_bottom = (LinearLayout) hasViews.findViewById(R.id.ly_bottom);
		title = (TextView) hasViews.findViewById(R.id.title);
		et_search = (ClearEditText) hasViews.findViewById(R.id.et_search);
		ly_search = (LinearLayout) hasViews.findViewById(R.id.ly_search);
		tv_coupon_type = (TextView) hasViews.findViewById(R.id.tv_coupon_type);
		tv_shaixuan = (ImageView) hasViews.findViewById(R.id.tv_shaixuan);
		back_search_layout = (LinearLayout) hasViews.findViewById(R.id.back_search_layout);
		ly_filter = (LinearLayout) hasViews.findViewById(R.id.ly_filter);
		tv_send = (TextView) hasViews.findViewById(R.id.tv_send);
		ly_total = (LinearLayout) hasViews.findViewById(R.id.ly_total);
		layout_error = (LinearLayout) hasViews.findViewById(R.id.layout_error);
		layout_offline = (LinearLayout) hasViews.findViewById(R.id.layout_offline);
		tv_select_ts = (TextView) hasViews.findViewById(R.id.tv_select_ts);
		no_data_ll = (LinearLayout) hasViews.findViewById(R.id.no_data_ll);
		listview = (XListView) hasViews.findViewById(R.id.listview);
		fg_select_member_tags = (FixGridLayout) hasViews.findViewById(R.id.fg_select_member_tags);
		rl_content = (RelativeLayout) hasViews.findViewById(R.id.rl_content);
		tv_coupon_date = (TextView) hasViews.findViewById(R.id.tv_coupon_date);
		tv_coupon_count = (TextView) hasViews.findViewById(R.id.tv_coupon_count);
		ly_coupon = (LinearLayout) hasViews.findViewById(R.id.ly_coupon);
		iv_select_all = (ImageView) hasViews.findViewById(R.id.iv_select_all);
		tv_coupon_nam = (TextView) hasViews.findViewById(R.id.tv_coupon_nam);
		// Each listener is attached only if its view exists in the layout. All three go to the
		// single click method, which switches on the view id.
		if (back_search_layout != null) {
			back_search_layout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					FG_SelectMyCustomers_.this.click(view);
				}

			});
		}
		if (iv_select_all != null) {
			iv_select_all.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					FG_SelectMyCustomers_.this.click(view);
				}

			});
		}
		if (tv_send != null) {
			tv_send.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					FG_SelectMyCustomers_.this.click(view);
				}

			});
		}
		if (listview != null) {
			listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// The item is taken from the adapter by position and cast to
					// BN_PromotionCustomer before being handed to onItemClick.
					FG_SelectMyCustomers_.this.onItemClick(((BN_PromotionCustomer) parent.getAdapter().getItem(position)));
				}

			});
		}
		// Runs last, so every field above is already bound when the adapter and the first request
		// are set up.
		afterViews();
	}

	public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, FG_SelectMyCustomers> {

		@Override
		public FG_SelectMyCustomers build() {
			// Builds this subclass rather than the parent, so view binding and handlers are in
			// place. args carries the values that onCreate reads.
			FG_SelectMyCustomers_ fragment_ = new FG_SelectMyCustomers_();
			fragment_.setArguments(args);
			return fragment_;
		}
	}
}
