/*
 * Tabbed health scheme screen built on FG_TabPager. initFGAdapter creates the AD_HealthScheme page
 * adapter, and onCreate then gives it the tab titles from a string array and the launching
 * activity's intent extras. onCreateView shows the shared head view and sets its title, and
 * initView refreshes the tab strip. The head view's bus registration is released in onDestroyView.
 */
package com.android.medicine.activity.home.found.scheme;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.common.tabPager.FG_TabPager;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.qw.qzforsaler.R;

public class FG_HealthScheme extends FG_TabPager {

	private FragmentActivity context;
	private Bundle mBundle;
	private String[] arrays_title;
	private HeadViewRelativeLayout headViewRelativeLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(false);
		hideActionBar();
		context = getActivity();
		// The extras come from the activity intent, not from the fragment arguments, and are
		// handed to every page through the adapter.
		mBundle = context.getIntent().getExtras();
		arrays_title = context.getResources().getStringArray(
				R.array.arrays_health_scheme_tabs);
		// The cast only works if fgAdapter already holds the AD_HealthScheme made by initFGAdapter
		// before this line runs.
		AD_HealthScheme adapterTemp = (AD_HealthScheme) fgAdapter;
		adapterTemp.setTitles(arrays_title);
		adapterTemp.setExtra(mBundle);

	}

	@SuppressLint("NewApi")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		headViewRelativeLayout = (HeadViewRelativeLayout) view
				.findViewById(R.id.custom_head_view);
		headViewRelativeLayout.setVisibility(View.VISIBLE);
		if (getArguments() != null) {
			// With arguments but no title, the default scheme title string is used; with no
			// arguments, the title is left as it was.
			String title = getArguments().getString("title", getString(R.string.fg_healthschemecatalog_text_healthscheme));
			headViewRelativeLayout.setTitle(title);
		}
		headViewRelativeLayout.setHeadViewEvent(this);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		headViewRelativeLayout.unregisterEventBus();

	}

	@Override
	public void onBackEvent() {
		super.onBackEvent();
		getActivity().finish();
	}

	@Override
	protected void initFGAdapter() {
		fgAdapter = new AD_HealthScheme(context, getChildFragmentManager());
	}

	@Override
	public void initView() {
		super.initView();
		// The tab strip is refreshed after the base setup so it picks up the titles given to the
		// adapter.
		tabs.notifyDataSetChanged();
	}

}
