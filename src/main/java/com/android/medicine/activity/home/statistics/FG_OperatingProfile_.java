/*
 * Wires the annotated fragment at runtime. onCreate registers this object as the view-changed
 * listener, and onCreateView inflates fg_jygk when the parent supplies no view. onViewCreated then
 * triggers onViewChanged, which looks up each view field by id, attaches the click handlers and
 * finally calls afterViews. findViewById searches only the stored content view, which is dropped
 * in onDestroyView. FragmentBuilder_ creates this subclass and hands it the builder's arguments.
 */
package com.android.medicine.activity.home.statistics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.medicine.widget.HeadViewRelativeLayout;
import com.github.mikephil.charting.charts.LineChart;
import com.qw.qzforsaler.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FG_OperatingProfile_ extends FG_OperatingProfile implements HasViews, OnViewChangedListener {

	/**
	 * Root view returned by onCreateView; null before it and after onDestroyView, when
	 * findViewById returns null.
	 */
	private View contentView_;

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// This fragment's own notifier is swapped in around init_ and super.onCreate so the
		// registration lands on it, then the previous notifier is restored.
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
		// The parent may already supply a view; otherwise the layout is inflated without
		// attaching, since the container attaches the returned view.
		this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
		if (contentView_ == null) {
			contentView_ = inflater.inflate(R.layout.fg_jygk, container, false);
		}
		return contentView_;
	}

	@Override
	public void onDestroyView() {
		// Cleared before super so lookups made during or after teardown return null rather than
		// stale views.
		contentView_ = null;
		super.onDestroyView();
	}

	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		// Set the viewChanged listener BEFORE the callback methods are called
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Runs after super.onViewCreated, calling onViewChanged on the listener registered in
		// init_, which is this fragment.
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	public static FragmentBuilder_ builder() {
		return new FragmentBuilder_();
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// Each lookup goes through this fragment's findViewById, so a field stays null if its id
		// is absent from the layout.
		btn_last_month = (RadioButton) hasViews.findViewById(R.id.btn_last_month);
		ly_nodata = (LinearLayout) hasViews.findViewById(R.id.ly_nodata);
		tv_branch_name = (TextView) hasViews.findViewById(R.id.tv_branch_name);
		layout_offline = (LinearLayout) hasViews.findViewById(R.id.layout_offline);
		ll_content = (LinearLayout) hasViews.findViewById(R.id.ll_content);
		iv_colse = (ImageView) hasViews.findViewById(R.id.iv_colse);
		iv_tishi = (ImageView) hasViews.findViewById(R.id.iv_tishi);
		tv_dan = (TextView) hasViews.findViewById(R.id.tv_dan);
		btn_last_day = (RadioButton) hasViews.findViewById(R.id.btn_last_day);
		tv_start_date = (TextView) hasViews.findViewById(R.id.tv_start_date);
		btn_query = (Button) hasViews.findViewById(R.id.btn_query);
		rl_tp = (RelativeLayout) hasViews.findViewById(R.id.rl_tp);
		lineChart = (LineChart) hasViews.findViewById(R.id.lineChart);
		tv_yqxdd = (TextView) hasViews.findViewById(R.id.tv_yqxdd);
		btn_last_week = (RadioButton) hasViews.findViewById(R.id.btn_last_week);
		rg_title = (RadioGroup) hasViews.findViewById(R.id.rg_title);
		tv_xdrs_title = (TextView) hasViews.findViewById(R.id.tv_xdrs_title);
		tv_yuan = (TextView) hasViews.findViewById(R.id.tv_yuan);
		layout_error = (LinearLayout) hasViews.findViewById(R.id.layout_error);
		tv_zfje = (TextView) hasViews.findViewById(R.id.tv_zfje);
		tv_ddzs = (TextView) hasViews.findViewById(R.id.tv_ddzs);
		tv_ren = (TextView) hasViews.findViewById(R.id.tv_ren);
		tv_time = (TextView) hasViews.findViewById(R.id.tv_time);
		ll_other_date_choose = (LinearLayout) hasViews.findViewById(R.id.ll_other_date_choose);
		tv_ywcdds = (TextView) hasViews.findViewById(R.id.tv_ywcdds);
		tv_qxddl = (TextView) hasViews.findViewById(R.id.tv_qxddl);
		btn_other = (RadioButton) hasViews.findViewById(R.id.btn_other);
		ll_start_date = (LinearLayout) hasViews.findViewById(R.id.ll_start_date);
		tv_end_date = (TextView) hasViews.findViewById(R.id.tv_end_date);
		tv_xdrs = (TextView) hasViews.findViewById(R.id.tv_xdrs);
		tv_wwcdds = (TextView) hasViews.findViewById(R.id.tv_wwcdds);
		tv_ddzs_title = (TextView) hasViews.findViewById(R.id.tv_ddzs_title);
		ll_end_date = (LinearLayout) hasViews.findViewById(R.id.ll_end_date);
		ly_cg = (LinearLayout) hasViews.findViewById(R.id.ly_cg);
		sv_content = (ScrollView) hasViews.findViewById(R.id.sv_content);
		headViewRelativeLayout = (HeadViewRelativeLayout) hasViews.findViewById(R.id.custom_head_view);
		// Click handlers are attached only to views that were found.
		if (ll_start_date != null) {
			ll_start_date.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					FG_OperatingProfile_.this.onStartDateLayoutClicked();
				}
			});
		}
		if (iv_colse != null) {
			iv_colse.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					FG_OperatingProfile_.this.closeDialog();
				}
			});
		}
		if (ll_end_date != null) {
			ll_end_date.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					FG_OperatingProfile_.this.onEndDateLayoutClicked();
				}
			});
		}
		if (btn_query != null) {
			btn_query.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					FG_OperatingProfile_.this.setBtn_query();
				}
			});
		}
		if (iv_tishi != null) {
			iv_tishi.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					FG_OperatingProfile_.this.showDialog();
				}
			});
		}
		// Called last because afterViews uses the fields assigned above; its setChecked call sends
		// the first query.
		afterViews();
	}

	public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, FG_OperatingProfile> {

		@Override
		public FG_OperatingProfile build() {
			FG_OperatingProfile_ fragment_ = new FG_OperatingProfile_();
			// The arguments collected by the builder become this fragment's arguments.
			fragment_.setArguments(args);
			return fragment_;
		}
	}
}
