/*
 * Banner fragment for the points mall. It requests banners with the value 6, an empty string and
 * the cached store city, shows them through the base class, and posts a no-banner event when the
 * reply has no items so that FG_ScoreMall can hide the banner area.
 */
package com.android.medicine.activity.home.scoreMall;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.application.MApplication;
import com.android.medicine.activity.home.banner.FG_Banner;
import com.android.medicine.api.home.API_Promotion;
import com.android.medicine.bean.banner.BN_BannerBody;
import com.android.medicine.bean.banner.ET_Banner;
import com.android.medicine.bean.banner.HM_QueryBanner;
import com.android.medicineCommon.utils.Utils_SharedPreferences;

import de.greenrobot.event.EventBus;

public class FG_ScoreMallBanner extends FG_Banner {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Sends the banner request when the view is created, before the base view is built.
		getBanners();
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	private String getStoreCity() {
		// Reads the store city from the "qzspInfo" preferences, falling back to an empty string
		// when none is stored.
		return new Utils_SharedPreferences(MApplication.getContext(), "qzspInfo").getString("s_store_city", "");
	}

	@Override
	public void getBanners() {
		API_Promotion.banner(getActivity(), new HM_QueryBanner(6, "", getStoreCity()), ET_Banner.TASKID_GET_SCOREMALL_BANNERS);
	}

	@Override
	public void onEventMainThread(ET_Banner banners) {
		if (banners.taskId == ET_Banner.TASKID_GET_SCOREMALL_BANNERS) {
			BN_BannerBody bn_bannerBody = (BN_BannerBody) banners.httpResponse;
			// 判断列表是否为空,为空发消息
			if (bn_bannerBody.getList() == null || bn_bannerBody.getList().size() == 0) {
				EventBus.getDefault().post(new ET_Banner(ET_Banner.TASKID_GET_NO_SM_BANNERS));
			}
			showBanners((BN_BannerBody) banners.httpResponse);
		}
	}
}
