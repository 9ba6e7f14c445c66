package com.android.medicine.h5;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.h5.ui.activity.home.FG_WebviewPage;
import com.android.medicine.utils.FinalData;
import com.qw.qzforsaler.R;

/**
 * 营销统计（一个营销方案的统计）：H5页面，方案 id 由打开它的 intent 的 "mktgId" 给出。
 */
public class FG_YXStatisticsLogic extends FG_WebviewPage {

	/** 营销方案统计页 */
	public static final String URL_MKTG_STATISTICS = "QWSH/web/statistics/html/marketingStatistics.html";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (getArguments() == null || getArguments().getString("url") == null) {
			String mktgId = getActivity().getIntent().getStringExtra("mktgId");
			String url = FinalData.BASE_URL_H5_NEW + URL_MKTG_STATISTICS + "?mktgId=" + (mktgId == null ? "" : mktgId) + "&token=" + getTOKEN();
			Bundle b = createWithTitleBundle(getString(R.string.tv_shopper_marketing_statistics), url, true);
			if (getArguments() == null) {
				setArguments(b);
			} else {
				getArguments().putAll(b);
			}
		}
		return super.onCreateView(inflater, container, savedInstanceState);
	}
}
